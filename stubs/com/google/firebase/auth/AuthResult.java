package com.google.firebase.auth;

/**
 * Stand-in for Firebase's AuthResult (the SDK can't be had): the outcome of a sign-in; see
 * internal.zzf.
 */
public interface AuthResult {
}
