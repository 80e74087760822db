package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' OnCompleteListener (the library can't be had): told when a
 * task is done, whatever its outcome. Callers implement it as onComplete or under its obfuscated
 * name a; the task calls a, which hands on to onComplete unless it is overridden.
 */
public interface OnCompleteListener<TResult> {

    default void onComplete(Task<TResult> task) {
    }

    default void a(Task<TResult> task) {
        onComplete(task);
    }
}
