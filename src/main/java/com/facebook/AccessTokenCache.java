package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.internal.l0;

import d.e.l_2;
import d.e.s;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenCache {

	public final SharedPreferences preferences;

	public final StoreFactory storeFactory;

	public s store;

	public AccessTokenCache() {
		// The private mode lets only this app read the stored token.
		this.preferences = l_2.b()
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
		l0.a(accessToken, "accessToken");
		try {
			JSONObject jsonObject = accessToken.d();
			// apply() writes to disk asynchronously, so a failed write is never reported here.
			preferences.edit()
					.putString("com.facebook.AccessTokenManager.CachedAccessToken", jsonObject.toString())
					.apply();
		} catch (JSONException e) {
			// the token is then left uncached
		}
	}

	public final boolean shouldCheckLegacyToken() {
		return l_2.j;
	}

	// Lazily creates the store on first use.
	public final s getStore() {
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

		public s create() {
			return new s(l_2.b());
		}
	}

}
