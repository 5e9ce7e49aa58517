/*
 * Stand-in for the Baidu map SDK's geocoder listener (com.baidu.mapapi.search.geocode), which
 * can't be had here: only the members the app calls.
 */
package com.baidu.mapapi.search.geocode;

/** Receives the answers of a {@link GeoCoder}. */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
