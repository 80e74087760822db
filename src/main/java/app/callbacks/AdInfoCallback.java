/*
 * Single-method callback that receives an AdvertisingIdClient.Info value from whatever supplies
 * it.
 */
package app.callbacks;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdInfoCallback {
    void onAdInfo(AdvertisingIdClient.Info adInfo);
}
