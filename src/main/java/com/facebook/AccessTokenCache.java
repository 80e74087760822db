/*
 * Persists a Facebook access token as JSON in a private preferences file and gives lazy access to
 * a LegacyTokenHelper store, which StoreFactory builds on first request. save is the only writer
 * here. shouldCheckLegacyToken only reports the SDK setting, leaving it to callers whether to
 * consult the legacy store.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.internal.Validate;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenCache {

	public final SharedPreferences preferences;

	public final StoreFactory storeFactory;

	public LegacyTokenHelper store;

	public AccessTokenCache() {
		// The private mode lets only this app read the stored token.
		this.preferences = FacebookSdk.getApplicationContext()
				.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE);
		this.storeFactory = new StoreFactory();
	}

	/**
	 * Stores the access token as JSON in the shared preferences.
	 *
	 * @param accessToken
	 *            The access token to store.
	 */
	public void save(AccessToken accessToken) {
		// A null token fails here, before any JSON is built.
		Validate.notNull(accessToken, "accessToken");
		try {
			// Only this conversion can throw JSONException; if it does, the value from the last
			// successful save stays, while a successful save overwrites it under the same key.
			JSONObject jsonObject = accessToken.toJSONObject();
			// apply() writes to disk asynchronously, so a failed write is never reported here.
			preferences.edit()
					.putString("com.facebook.AccessTokenManager.CachedAccessToken", jsonObject.toString())
					.apply();
		} catch (JSONException e) {
			// the token is then left uncached
		}
	}

	public final boolean shouldCheckLegacyToken() {
		return FacebookSdk.isLegacyTokenUpgradeSupported();
	}

	// Lazily creates the store on first use.
	public final LegacyTokenHelper getStore() {
		if (store == null) {
			synchronized (this) {
				// Checked again under the lock so that two threads racing past the first check
				// create only one store.
				if (store == null) {
					store = storeFactory.create();
				}
			}
		}
		return store;
	}

	public static class StoreFactory {

		public LegacyTokenHelper create() {
			return new LegacyTokenHelper(FacebookSdk.getApplicationContext());
		}
	}

}
