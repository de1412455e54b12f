package com.baidu.mapapi.map;

/**
 * Stand-in for MapStatusUpdate of Baidu's map SDK: a change of the map's status, made by
 * MapStatusUpdateFactory and applied by BaiduMap.
 */
public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
