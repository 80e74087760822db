package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' OnFailureListener (the library can't be had): told a failed
 * task's exception. Callers implement it as onFailure or under its obfuscated name a; the task
 * calls a, which hands on to onFailure unless it is overridden.
 */
public interface OnFailureListener {

    /**
     * Abstract in the library, but here a default that ignores the exception.
     */
    default void onFailure(Exception exception) {
    }

    default void a(Exception exception) {
        onFailure(exception);
    }
}
