/*
 * Drives the purchase screen under Robolectric against an in-process billing service and a backend
 * whose lists the test reads directly. The setup binds an InAppBillingStore as the service that
 * answers the billing bind intent, then signs a fresh user in. Each test opens the screen with
 * open(), which waits for prices to arrive. A paid purchase goes through buy() and then deliver(),
 * which replay the pending intent the store returns and the activity result that follows it.
 * Assertions read the user's purchase records and achievements from the shared Backend lists under
 * its class lock, and read the user's shared preferences.
 */
package com.jalveza.swingerscuddles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import backend.Backend;
import com.android.vending.billing.InAppBillingStore;
import com.google.gson.JsonObject;
import com.jalveza.swingerscuddles.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Buying stars and subscribing in Activity_Compras, with the billing stand-in bound as the Play Store service. */
@RunWith(RobolectricTestRunner.class)
public class ComprasJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created anew for every test in setUp and kept, so a test can query the same instance
     * afterwards, as the consumption check does.
     */
    private InAppBillingStore store;
    /**
     * Token of the signed-in user; records() and achievements() keep only rows carrying it, so
     * rows written by other tests in the shared backend are not counted.
     */
    private String ana;

    @Before
    public void bindPlayStoreAndSignIn() throws Exception {
        // as the host binds it (AppStart)
        store = new InAppBillingStore(app);
        // The action and package must match the intent the screen binds with, or bindService finds
        // no service and no prices ever load.
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        // The returned token is the value compared against the backend rows' user fields later on.
        ana = ChatFixture.user("Ana", 0);
        ChatFixture.signIn(ana, "Ana", 0, false);
    }

    @Test
    public void pricesShownAndUnpaidPurchasesFailAreRecordedAndGrantNothing() throws Exception {
        Activity_Compras compras = open();
        assertEquals(String.format(app.getString(R.string.precio_compra_estrellas), 10, "1,79 €"),
                compras.radioStars10.getText().toString());
        assertEquals(String.format(app.getString(R.string.precio_suscripcion_premium_12), "29,99 €"),
                compras.radioSub12.getText().toString());

        // No payNextPurchase call comes before these clicks, so the store answers both the star
        // purchase and the subscription with the failure that the toasts append.
        compras.radioStars10.performClick();
        compras.buttonComprar.performClick();
        assertEquals(app.getString(R.string.mensaje_compra_fallida) + " BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE",
                ShadowToast.getTextOfLatestToast());
        compras.radioSub12.performClick();
        compras.buttonSuscribir.performClick();
        assertEquals(app.getString(R.string.mensaje_compra_fallida_premium) + " BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE",
                ShadowToast.getTextOfLatestToast());

        // Failed attempts are still recorded on the backend by background work, one row per click,
        // so the test waits for two rows; the second row belongs to the subscription and has a
        // response code but no orderId.
        ChatFixture.waitFor(() -> records().size() == 2);
        assertEquals(3, records().get(1).get("response_code").getAsLong());
        assertFalse(records().get(1).has("orderId"));
        // Nothing was granted, neither in local preferences nor in the server profile.
        assertEquals(0, prefs().getLong(app.getString(R.string.estrellas), 0));
        assertFalse(prefs().getBoolean(app.getString(R.string.premium), false));
        assertEquals(0, Backend.perfiles.get(ana).get("estrellas").getAsLong());
    }

    @Test
    public void paidStarsAreAddedRecordedRegisteredAndConsumed() throws Exception {
        Activity_Compras compras = open();
        // buy pays for the 20-star option and returns the data the store produced; deliver feeds
        // that data back to the screen as the activity result.
        JSONObject purchase = buy(compras, compras.radioStars20);
        deliver(compras, purchase);
        assertEquals(app.getString(R.string.mensaje_compra_exitosa), ShadowToast.getTextOfLatestToast());

        // Recording, the achievement and the server star count are written by background work, so
        // all three are awaited in one condition.
        ChatFixture.waitFor(() -> records().size() == 1 && achievements().size() == 1
                && Backend.perfiles.get(ana).get("estrellas").getAsLong() == 20);
        assertEquals(20, prefs().getLong(app.getString(R.string.estrellas), 0));
        // The achievement's motivo must be the configured code for the 20-star purchase.
        assertEquals(app.getResources().getInteger(R.integer.logro_compra_20_estrellas),
                achievements().get(0).get("motivo").getAsInt());
        assertEquals(purchase.getString("orderId"), records().get(0).get("orderId").getAsString());
        assertEquals(purchase.getString("purchaseToken"), records().get(0).get("token_compra").getAsString());
        // consumed: the store no longer owns it
        assertEquals(8, store.consumePurchase(3, app.getPackageName(), purchase.getString("purchaseToken")));
    }

    @Test
    public void purchaseWithAnotherPayloadOrOrderIsRefused() throws Exception {
        Activity_Compras compras = open();
        // Each case changes one field of otherwise genuine purchase data, and either change makes
        // the screen refuse it before any record or star is written.
        deliver(compras, buy(compras, compras.radioStars5).put("developerPayload", "[1, 2, 3]"));
        assertEquals(app.getString(R.string.mensaje_compra_fallida), ShadowToast.getTextOfLatestToast());
        deliver(compras, buy(compras, compras.radioStars5).put("orderId", "12999"));
        assertEquals(app.getString(R.string.mensaje_compra_fallida), ShadowToast.getTextOfLatestToast());
        assertEquals(0, records().size());
        assertEquals(0, prefs().getLong(app.getString(R.string.estrellas), 0));
    }

    private static Activity_Compras open() throws Exception {
        // The prices come from the billing service asynchronously; waiting until the 10-star label
        // shows a euro sign ensures they loaded before any click.
        final Activity_Compras compras = Robolectric.buildActivity(Activity_Compras.class).setup().get();
        ChatFixture.waitFor(() -> compras.radioStars10.getText().toString().contains("€"));
        return compras;
    }

    /** A purchase the test pays: the Play Store answers with its data. */
    private static JSONObject buy(Activity_Compras compras, RadioButton product) throws Exception {
        // Called before the click so the store answers this purchase with paid data instead of the
        // failure.
        InAppBillingStore.payNextPurchase();
        product.performClick();
        compras.buttonComprar.performClick();
        // The screen starts the purchase through an IntentSender; the intent saved in its
        // PendingIntent holds the purchase JSON under INAPP_PURCHASE_DATA.
        ShadowActivity.IntentSenderRequest request = shadowOf(compras).getLastIntentSenderRequest();
        Intent answer = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        return new JSONObject(answer.getStringExtra("INAPP_PURCHASE_DATA"));
    }

    private static void deliver(Activity_Compras compras, JSONObject purchase) {
        // Replays the store returning to the screen with request code 1 and RESULT_OK, carrying
        // the purchase JSON possibly altered by the caller.
        shadowOf(compras).callOnActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("INAPP_PURCHASE_DATA", purchase.toString()));
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(app.getString(R.string.user_info), Context.MODE_PRIVATE);
    }

    private List<JsonObject> records() {
        return mine(Backend.compras, "token_socialauth");
    }

    private List<JsonObject> achievements() {
        return mine(Backend.logros, "token_SocialAuth");
    }

    /**
     * Filters while holding the Backend class lock, the same lock every backend read in these
     * tests takes; the key is passed because its case differs between the two lists.
     */
    private List<JsonObject> mine(List<JsonObject> all, String key) {
        List<JsonObject> mine = new ArrayList<>();
        synchronized (Backend.class) {
            for (JsonObject o : all) {
                if (ana.equals(o.get(key).getAsString())) {
                    mine.add(o);
                }
            }
        }
        return mine;
    }
}
