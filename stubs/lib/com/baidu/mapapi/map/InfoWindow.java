package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for InfoWindow of Baidu's map SDK: an image shown above a position, its bottom
 * centre yOffset pixels below the position (a negative offset lifts it). A tap on it reaches
 * its listener, if it has one.
 */
public class InfoWindow {
    final BitmapDescriptor bd;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor bd, LatLng position, int yOffset,
            OnInfoWindowClickListener listener) {
        this.bd = bd;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
