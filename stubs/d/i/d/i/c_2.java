/*
 * Stand-in for the ad-mediation SDK's preference helper (not served; obfuscated d.i.d.i.c_2): its preferences file
 * holds each folder's last update time and each product type's user id and application key. The helper made last
 * is the one c() gives.
 */
package d.i.d.i;

import android.content.Context;
import android.content.SharedPreferences;

import d.i.d.e.h_2;

public class c_2 {

    private static c_2 instance;

    /** The preferences. */
    public final SharedPreferences a;

    public c_2(Context context) {
        a = context.getSharedPreferences("supersonic_shared_preferen", 0);
        instance = this;
    }

    public static c_2 c() {
        return instance;
    }

    /** The application key of the product type. */
    public String a(h_2 productType) {
        return a.getString("application_key_" + productType, null);
    }

    /** The user id of the product type. */
    public String b(h_2 productType) {
        return a.getString("user_id_" + productType, null);
    }
}
