package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stand-in for BitmapDescriptorFactory of Baidu's map SDK.
 */
public class BitmapDescriptorFactory {

    /** Needs no context: the map reads the resource when it first draws it. */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, null);
    }

    /** The view must be measured and laid out; the map draws it as it is. */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view);
    }
}
