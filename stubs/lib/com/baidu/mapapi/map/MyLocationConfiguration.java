package com.baidu.mapapi.map;

/**
 * Stand-in for MyLocationConfiguration of Baidu's map SDK: how the user's position is shown. The
 * stand-in shows it in the normal way, without direction: the given icon, or a plain dot when
 * there is none.
 */
public class MyLocationConfiguration {
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection,
            BitmapDescriptor customMarker) {
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL
    }
}
