/* Stand-in for the Facebook SDK's FacebookCallback (the SDK can't be had): told how a Facebook login ended. */
package com.facebook;

public interface FacebookCallback {

    /** The result is a {@link com.facebook.login.LoginResult}. */
    void onSuccess(Object result);

    void onCancel();

    void onError(FacebookException error);
}
