package com.google.firebase.auth;

/**
 * Stand-in for Firebase's UserInfo (the SDK can't be had): a user's account with one provider.
 */
public class UserInfo {

    private final String providerId;
    private final String email;

    /**
     * A class with a public constructor here, where Firebase's UserInfo is an interface.
     */
    public UserInfo(String providerId, String email) {
        this.providerId = providerId;
        this.email = email;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getEmail() {
        return email;
    }
}
