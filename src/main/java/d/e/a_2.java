package d.e;

import android.content.SharedPreferences;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.LegacyTokenHelper;
import com.facebook.internal.Validate;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {

	public final SharedPreferences a;

	public final a_3 b;

	public LegacyTokenHelper c;

	public a_2() {
		// Mode 0 is the private mode, so only this app can read the stored token.
		SharedPreferences preferences = FacebookSdk.getApplicationContext()
				.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
		a_3 storeFactory = new a_3();
		this.a = preferences;
		this.b = storeFactory;
	}

	/**
	 * Stores the access token as JSON in the shared preferences.
	 *
	 * @param accessToken
	 *            The access token to store.
	 */
	public void a(AccessToken accessToken) {
		Validate.notNull(accessToken, "accessToken");
		try {
			JSONObject jsonObject = accessToken.toJSONObject();
			// apply() writes to disk asynchronously, so a failed write is never reported here.
			a.edit()
					.putString("com.facebook.AccessTokenManager.CachedAccessToken", jsonObject.toString())
					.apply();
		} catch (JSONException e) {
			// the token is then left uncached
		}
	}

	public final boolean b() {
		return FacebookSdk.isLegacyTokenUpgradeSupported();
	}

	// Lazily creates the store on first use.
	public final LegacyTokenHelper a() {
		if (c == null) {
			synchronized (this) {
				// Checked again under the lock so that two threads racing past the first check
				// create only one store.
				if (c == null) {
					c = b.a();
				}
			}
		}
		return c;
	}

	public static class a_3 {

		public LegacyTokenHelper a() {
			return new LegacyTokenHelper(FacebookSdk.getApplicationContext());
		}
	}

}
