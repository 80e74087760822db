package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services' UiSettings (the library can't be had): keeps whether the
 * zoom controls show.
 */
public class UiSettings {

    public boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
