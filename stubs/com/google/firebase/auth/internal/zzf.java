package com.google.firebase.auth.internal;

import com.google.firebase.auth.AuthResult;

/**
 * Stand-in for Firebase's internal AuthResult (the SDK can't be had): the user signed in.
 */
public class zzf implements AuthResult {

    public final zzl a;

    public zzf(zzl user) {
        this.a = user;
    }
}
