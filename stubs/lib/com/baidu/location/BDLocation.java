package com.baidu.location;

/**
 * Stand-in for BDLocation of Baidu's location SDK (see stubs/README): a position fix, as
 * LocationClient reads it from Android's LocationManager.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The accuracy of the fix in metres. */
    public float getRadius() {
        return radius;
    }
}
