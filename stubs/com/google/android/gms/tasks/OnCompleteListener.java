package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' OnCompleteListener (the library can't be had): told when a
 * task is done, whatever its outcome.
 */
public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
