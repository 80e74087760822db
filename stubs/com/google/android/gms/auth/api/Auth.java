package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

/**
 * Stand-in for Google Play services' Auth (the library can't be had): the Google sign-in API,
 * under its names and its obfuscated ones (f, g).
 */
public final class Auth {

    /** The key that a GoogleApiClient adds the sign-in API under. */
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final Object f = GOOGLE_SIGN_IN_API;

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
    public static final GoogleSignInApi g = GoogleSignInApi;

    private Auth() {
    }
}
