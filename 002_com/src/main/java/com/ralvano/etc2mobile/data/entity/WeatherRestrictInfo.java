/*
 * Serializable travel service data pairing weather and driving-restriction information.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class WeatherRestrictInfo implements TravelServiceData, Serializable {

    public WeatherInfo o; // 天气信息
    public RestrictInfo r; // 限行信息
    public String t;
}
