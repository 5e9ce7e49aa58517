package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stands in for the Baidu map SDK's Polyline: a line through points.
 */
public class Polyline extends Overlay {

    List<LatLng> points;
    int width;
    int color;
}
