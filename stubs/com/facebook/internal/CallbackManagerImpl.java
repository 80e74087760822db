/* Stand-in for the Facebook SDK's CallbackManagerImpl (the SDK can't be had): hands a Facebook login's activity result to the registered callback. */
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class CallbackManagerImpl implements CallbackManager {

    /** Request code of the login that LoginButton starts. */
    public static final int LOGIN_REQUEST_CODE = 0xFB;

    public FacebookCallback callback;

    /**
     * A login result carries the extras "access_token" and "user_id". Returns whether the result
     * was a Facebook login's.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
            callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"))));
        } else {
            callback.onError(new FacebookException("Facebook login failed"));
        }
        return true;
    }
}
