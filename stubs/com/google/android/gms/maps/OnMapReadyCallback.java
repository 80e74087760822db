package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services' OnMapReadyCallback (the library can't be had).
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
