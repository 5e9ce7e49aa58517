package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's BitmapDescriptor: a marker icon (here a drawable resource).
 */
public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
