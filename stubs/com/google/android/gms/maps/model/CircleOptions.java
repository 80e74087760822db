package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' CircleOptions (the library can't be had): a circle's centre,
 * radius in metres, fill colour and stroke width.
 */
public class CircleOptions {

    public LatLng center;
    public double radius;
    public int fillColor;
    /**
     * Defaults to 0 here, whereas the library's default stroke width is 10 pixels.
     */
    public float strokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
