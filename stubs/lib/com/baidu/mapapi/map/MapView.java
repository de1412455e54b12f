package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for MapView of Baidu's map SDK (see stubs/README). The real view draws Baidu's map
 * tiles with native code and a key; this one draws a plain ground, the markers, the user's
 * position and the info window of its BaiduMap. The map's centre sits at the middle of the view,
 * and 256 * 2^zoom pixels span 360 degrees in both directions. A marker's icon is drawn centred
 * on its position. A tap on the info window reaches its listener, a tap on a marker the marker
 * listener, a tap elsewhere the map listener.
 */
public class MapView extends View {
    private static final int GROUND = 0xFFEEEBE3;
    private static final int MY_LOCATION = 0xFF3385FF;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in has no zoom controls to show. */
    public void showZoomControls(boolean show) {
    }

    /** The stand-in renders nothing in the background, so there is nothing to pause or free. */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(GROUND);
        for (Marker marker : markersInZOrder()) {
            RectF r = markerBounds(marker);
            marker.icon.draw(canvas, getContext(), r.left, r.top);
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            float x = toX(map.myLocationData.longitude), y = toY(map.myLocationData.latitude);
            if (map.myLocationIcon != null) {
                map.myLocationIcon.draw(canvas, getContext(),
                        x - map.myLocationIcon.getWidth(getContext()) / 2f,
                        y - map.myLocationIcon.getHeight(getContext()) / 2f);
            } else {
                paint.setColor(MY_LOCATION);
                canvas.drawCircle(x, y, 8, paint);
            }
        }
        if (map.infoWindow != null) {
            RectF r = infoWindowBounds(map.infoWindow);
            map.infoWindow.bd.draw(canvas, getContext(), r.left, r.top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a finger counts, and it counts as a tap even after a drag; Baidu's view
        // pans and zooms on gestures, this one never does.
        if (event.getAction() == MotionEvent.ACTION_UP)
            tap(event.getX(), event.getY());
        return true;
    }

    private void tap(float x, float y) {
        InfoWindow window = map.infoWindow;
        if (window != null && infoWindowBounds(window).contains(x, y)) {
            if (window.listener != null)
                window.listener.onInfoWindowClick();
            return;
        }
        List<Marker> markers = markersInZOrder();
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (markerBounds(markers.get(i)).contains(x, y)) {
                if (map.onMarkerClickListener != null)
                    map.onMarkerClickListener.onMarkerClick(markers.get(i));
                return;
            }
        }
        if (map.onMapClickListener != null)
            map.onMapClickListener.onMapClick(new LatLng(
                    map.target.latitude - (y - getHeight() / 2f) / scale(),
                    map.target.longitude + (x - getWidth() / 2f) / scale()));
    }

    private List<Marker> markersInZOrder() {
        List<Marker> markers = new ArrayList<Marker>(map.markers);
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return a.getZIndex() - b.getZIndex();
            }
        });
        return markers;
    }

    private RectF markerBounds(Marker marker) {
        float x = toX(marker.getPosition().longitude), y = toY(marker.getPosition().latitude);
        float w = marker.icon.getWidth(getContext()), h = marker.icon.getHeight(getContext());
        // The icon is centred on the position, whereas Baidu's default anchor puts the icon's
        // bottom centre there.
        return new RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
    }

    private RectF infoWindowBounds(InfoWindow window) {
        float x = toX(window.position.longitude), y = toY(window.position.latitude) + window.yOffset;
        float w = window.bd.getWidth(getContext()), h = window.bd.getHeight(getContext());
        return new RectF(x - w / 2, y - h, x + w / 2, y);
    }

    private double scale() {
        // No Mercator stretch of latitude here, unlike Baidu's map.
        return 256 * Math.pow(2, map.zoom) / 360;
    }

    private float toX(double longitude) {
        return (float) (getWidth() / 2f + (longitude - map.target.longitude) * scale());
    }

    private float toY(double latitude) {
        return (float) (getHeight() / 2f - (latitude - map.target.latitude) * scale());
    }
}
