package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 城市信息：一行 T_City（城市名、索引字母、城市ID、天气区域ID、纬度、经度），
 * 也以 JSON 存为上次选择的城市（lastCityInfo）
 */
public class CityModel implements Serializable {

    public String CityName;
    public String NameSort;
    public String cityId;
    public String areaId;
    public String latitude;
    public String longitude;

    public CityModel() {
    }

    public CityModel(String CityName, String NameSort, String cityId, String areaId, String latitude, String longitude) {
        this.CityName = CityName;
        this.NameSort = NameSort;
        this.cityId = cityId;
        this.areaId = areaId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCityName() {
        return CityName;
    }

    public String getNameSort() {
        return NameSort;
    }
}
