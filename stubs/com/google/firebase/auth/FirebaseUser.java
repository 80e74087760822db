package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase's FirebaseUser (the SDK can't be had): a signed-up user; see
 * internal.zzl.
 */
public abstract class FirebaseUser {

    /** The app the user belongs to. */
    public abstract com.google.firebase.FirebaseApp E();

    /** reauthenticate: succeeds when the credential is the one the user signs in with. */
    public abstract Task<Void> b(AuthCredential credential);
}
