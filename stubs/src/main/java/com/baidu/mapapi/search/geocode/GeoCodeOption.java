/*
 * Stand-in for the Baidu map SDK's geocode query (com.baidu.mapapi.search.geocode), which can't
 * be had here: only the members the app calls.
 */
package com.baidu.mapapi.search.geocode;

/** An address to look up, and the city it lies in. */
public class GeoCodeOption {

    String address;
    String city;

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }
}
