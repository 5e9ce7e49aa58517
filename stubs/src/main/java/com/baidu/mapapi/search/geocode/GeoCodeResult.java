/*
 * Stand-in for the Baidu map SDK's geocode answer (com.baidu.mapapi.search.geocode), which can't
 * be had here: only the members the app calls.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** The place found for an address; the location is null when nothing was found. */
public class GeoCodeResult {

    private final String address;
    private final LatLng location;

    GeoCodeResult(String address, LatLng location) {
        this.address = address;
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
