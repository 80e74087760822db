package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' OnSuccessListener (the library can't be had): told a
 * successful task's value.
 */
public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
