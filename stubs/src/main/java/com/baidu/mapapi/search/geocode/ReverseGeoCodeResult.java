/*
 * Stand-in for the Baidu map SDK's reverse geocode answer (com.baidu.mapapi.search.geocode),
 * which can't be had here. The app never asks for a reverse look-up, so it carries nothing.
 */
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
}
