package com.baidu.mapapi.map;

/**
 * Stand-in for MapPoi of Baidu's map SDK: a point of interest tapped on the map. The stand-in
 * draws no points of interest, so it never hands one out.
 */
public class MapPoi {
}
