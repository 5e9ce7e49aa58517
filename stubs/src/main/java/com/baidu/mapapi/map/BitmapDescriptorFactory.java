package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's BitmapDescriptorFactory.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
