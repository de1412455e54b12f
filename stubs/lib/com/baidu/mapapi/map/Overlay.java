package com.baidu.mapapi.map;

/**
 * Stand-in for Overlay of Baidu's map SDK: what BaiduMap.addOverlay puts on the map. The
 * stand-in has one kind, Marker.
 */
public abstract class Overlay {
}
