package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' CircleOptions (the library can't be had): a circle's centre,
 * radius in metres, fill colour and stroke width.
 */
public class CircleOptions {

    public LatLng center;
    public double radius;
    public int fillColor;
    public float strokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    /** fillColor */
    public CircleOptions i(int color) {
        fillColor = color;
        return this;
    }

    /** strokeWidth */
    public CircleOptions a(float width) {
        strokeWidth = width;
        return this;
    }
}
