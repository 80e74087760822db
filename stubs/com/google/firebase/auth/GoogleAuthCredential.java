package com.google.firebase.auth;

/**
 * Stand-in for Firebase's GoogleAuthCredential (the SDK can't be had): a Google account's id
 * token, which names the account.
 */
public class GoogleAuthCredential extends AuthCredential {

    public GoogleAuthCredential(String idToken, String accessToken) {
        // The access token is ignored, so a credential given only an access token has no id and
        // fails sign-in here, where Firebase accepts either token.
        super("google.com", idToken, null);
    }
}
