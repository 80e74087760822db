package com.google.firebase.iid;

/**
 * Stand-in for Firebase's InstanceIdResult (the SDK can't be had): the instance's token.
 */
public class InstanceIdResult {

    private final String token;

    /**
     * A class here, where Firebase's InstanceIdResult is an interface that also gives getId.
     */
    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
