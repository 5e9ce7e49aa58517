/*
 * Plain holder for a place: province, city, district, their codes and a Baidu map coordinate.
 */
package com.ralvano.etc2mobile.data.entity;

import com.baidu.mapapi.model.LatLng;

/**
 * 地理位置信息
 *
 */
public class LocationInfo {
	/**省份**/
	public String province;
	/**城市**/
	public String city;
	/**区名称**/
	public String district;
	/**城市编号**/
	public String cityId ;
	/**区编号**/
	public String areaId ;
	/** 经纬度 **/
	public LatLng latLng;


	public LocationInfo() {

	}

	/**
	 * Neither constructor sets province, so it stays null unless assigned directly. This one also
	 * leaves latLng null.
	 */
	public LocationInfo(String city, String district, String cityId, String areaId) {
		super();
		this.city = city;
		this.district = district;
		this.cityId = cityId;
		this.areaId = areaId;
	}

	public LocationInfo(String city, String district, String cityId,
			String areaId, LatLng latLng) {
		super();
		this.city = city;
		this.district = district;
		this.cityId = cityId;
		this.areaId = areaId;
		this.latLng = latLng;
	}

}
