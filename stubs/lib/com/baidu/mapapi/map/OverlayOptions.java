package com.baidu.mapapi.map;

/**
 * Stand-in for OverlayOptions of Baidu's map SDK: the description BaiduMap.addOverlay builds an
 * overlay from.
 */
public abstract class OverlayOptions {

    abstract Overlay create(BaiduMap map);
}
