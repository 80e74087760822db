/*
 * Stand-in for Google Play's billing service (not served): knows the app's products and their prices, and answers
 * every purchase as unpaid (no payment can be made here: response 3, billing unavailable). Only a test's own call to
 * payNextPurchase() makes it answer the next purchase as paid, with a buy intent that carries the purchase data.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class InAppBillingStore extends IInAppBillingService.Stub {

    private static final Map<String, String> PRICES = new LinkedHashMap<>();

    static {
        PRICES.put("comprar_5_estrellas", "0,99 €");
        PRICES.put("comprar_10_estrellas", "1,79 €");
        PRICES.put("comprar_20_estrellas", "2,99 €");
        PRICES.put("comprar_40_estrellas", "4,99 €");
        PRICES.put("suscribir_6_meses", "17,99 €");
        PRICES.put("suscribir_12_meses", "29,99 €");
    }

    private static boolean payNext;

    private final Context context;
    private final Set<String> ownedTokens = new HashSet<>();
    private int orders;

    public InAppBillingStore(Context context) {
        this.context = context.getApplicationContext();
    }

    /** For tests only: the next purchase of a known product is paid. */
    public static synchronized void payNextPurchase() {
        payNext = true;
    }

    private static synchronized boolean takePayment() {
        boolean paid = payNext;
        payNext = false;
        return paid;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                            String developerPayload) {
        Bundle answer = new Bundle();
        // Neither apiVersion nor type is checked here, whereas Play answers an unsupported version
        // or type with a non-zero code such as 3.
        if (!PRICES.containsKey(sku)) {
            answer.putInt("RESPONSE_CODE", 4);
        } else if (!takePayment()) {
            answer.putInt("RESPONSE_CODE", 3);
        } else {
            String token = UUID.randomUUID().toString();
            JSONObject purchase = new JSONObject();
            try {
                purchase.put("orderId", "GPA." + (++orders)).put("packageName", packageName).put("productId", sku)
                        .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                        .put("developerPayload", developerPayload).put("purchaseToken", token);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            ownedTokens.add(token);
            // Play's result intent also carries INAPP_DATA_SIGNATURE, a signature of this data;
            // this one carries none.
            Intent result = new Intent("com.android.vending.billing.PURCHASE").putExtra("RESPONSE_CODE", 0)
                    .putExtra("INAPP_PURCHASE_DATA", purchase.toString());
            answer.putInt("RESPONSE_CODE", 0);
            answer.putParcelable("BUY_INTENT",
                    PendingIntent.getActivity(context, orders, result, PendingIntent.FLAG_IMMUTABLE));
        }
        return answer;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (PRICES.containsKey(sku)) {
                try {
                    // Play's details also carry a title, a description, price_amount_micros and
                    // price_currency_code; here there are only productId, type and price.
                    details.add(new JSONObject().put("productId", sku).put("type", type).put("price", PRICES.get(sku))
                            .toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    /** 0 when the token is of a paid, not yet consumed purchase; else 8 (item not owned). */
    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return ownedTokens.remove(purchaseToken) ? 0 : 8;
    }
}
