package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleMap (the library can't be had): keeps the camera
 * target and zoom, the circles drawn and the settings; it draws nothing.
 */
public class GoogleMap {

    public final UiSettings uiSettings = new UiSettings();
    public final List<CircleOptions> circles = new ArrayList<>();
    public boolean myLocationEnabled;
    public LatLng target;
    public float zoom;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No location-permission check, unlike the library, which throws SecurityException without
        // that permission.
        myLocationEnabled = enabled;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
    }

    public void addCircle(CircleOptions circle) {
        circles.add(circle);
    }
}
