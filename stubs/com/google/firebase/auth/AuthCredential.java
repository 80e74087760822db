package com.google.firebase.auth;

import android.text.TextUtils;

/**
 * Stand-in for Firebase's AuthCredential (the SDK can't be had): what a user signs in with, a
 * provider ("password", "google.com", "facebook.com"), the email or token that names the user
 * there, and the password where the provider has one.
 */
public class AuthCredential {

    public final String provider;
    public final String id;
    public final String secret;

    /**
     * Built with a public constructor here, unlike Firebase, where credentials come from provider
     * classes such as EmailAuthProvider and GoogleAuthProvider.
     */
    public AuthCredential(String provider, String id, String secret) {
        this.provider = provider;
        this.id = id;
        this.secret = secret;
    }

    /** Whether this credential opens the account that the given one made. */
    public boolean matches(AuthCredential account) {
        return provider.equals(account.provider) && TextUtils.equals(id, account.id)
                && TextUtils.equals(secret, account.secret);
    }
}
