package com.baidu.mapapi.model;

/**
 * Stand-in for LatLng of Baidu's map SDK (see stubs/README): a position in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
