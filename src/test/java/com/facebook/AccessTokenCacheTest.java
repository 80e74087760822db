/*
 * Checks that AccessTokenCache.save writes the token as JSON into the preferences file and key the
 * Facebook SDK reads its cached token from.
 */
package com.facebook;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessTokenCacheTest {

    @Test
    public void aStoredTokenIsReadBackFromThePreferencesFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is given the application before the cache is created.
        com.facebook.appevents.AppEventsLogger.activateApp(app);

        new AccessTokenCache().save(new AccessToken("EAAtoken", "1234"));

        // Mode 0 is Context.MODE_PRIVATE. The raw file and key names are used so the check does
        // not pass through the cache's own reader.
        JSONObject cached = new JSONObject(app.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                .getString("com.facebook.AccessTokenManager.CachedAccessToken", null));
        assertEquals("EAAtoken", cached.getString("token"));
        assertEquals("1234", cached.getString("user_id"));
    }
}
