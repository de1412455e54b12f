package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaiduMap of Baidu's map SDK (see stubs/README): the state of one MapView, its
 * centre and zoom, markers, info window, the user's position and the tap listeners. Changes take
 * effect at once (no animation) and redraw the view. Call it on the main thread.
 */
public class BaiduMap {
    private final MapView view;
    final List<Marker> markers = new ArrayList<Marker>();
    LatLng target = new LatLng(0, 0);
    float zoom = 12;
    InfoWindow infoWindow;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    BitmapDescriptor myLocationIcon;
    OnMarkerClickListener onMarkerClickListener;
    OnMapClickListener onMapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        markers.add((Marker) overlay);
        changed();
        return overlay;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        infoWindow = null;
        changed();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        changed();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        changed();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status.target != null)
            target = update.status.target;
        if (update.status.zoom > 0)
            zoom = update.status.zoom;
        changed();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration config) {
        myLocationIcon = config.customMarker;
        changed();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        changed();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    void changed() {
        view.invalidate();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }
}
