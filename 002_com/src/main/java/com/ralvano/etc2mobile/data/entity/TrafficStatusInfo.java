/*
 * Traffic event record. It holds an area outlined by a list of coordinate pairs, description and
 * title text, show and top flags, and three nested enums for category, publish state and severity.
 * AreaForRestrict reuses Coordinate for its area. Both constructors leave the list and the enums
 * unset.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 数据类:总数据
 * 
 *
 */
public class TrafficStatusInfo implements Serializable {

	/**
	 * 区域地址,由多对经纬度组成
	 */
	public ArrayList<Coordinate> coordinateList;
	/**
	 * 描述内容
	 */
	public String content;
	/**
	 * 是否显示内容
	 */
	public boolean isShowContent;

	public String id;

    /**
     * 时间
     */
    public String createOrUpdateTime;

	public String  validity;
    public String title;
    public boolean isTop;

	/**
	 * 事件类别
	 */
	public EventOfCategory eventOfCategory;

	/**
	 * 路况信息状态
	 */
	public StatusOfRoadNew statusOfRoadNew;

	/**
	 * 严重程度
	 */
	public OrderOfSeverity orderOfSeverity;


	/**
	 * 坐标信息
	 */
	public static class Coordinate implements Serializable {
		/**
		 * Both values are strings, so they must be parsed before they can be used as numbers.
		 */
		public String x;
		public String y;
	}

	// 区县字典表
	public static class AreaForRestrict implements Serializable {
		/**
		 * 限行信息
		 */
		public String restrict;
		/**
		 * 时间
		 */
		public String day;
		/**
		 * Reuses Coordinate for the area, so it holds a single x and y pair.
		 */
		public Coordinate area;
	}


	/**
	 * 事件类别
	 */
	public static enum  EventOfCategory{

		/**
		 * 交通事故
		 */
		TRAFFICACCIDENT,
		/**
		 * 交通管制
		 */
		TRAFFICCONTROL,

        /**
         * 交通拥堵
         */
        TRAFFICCONGESTION,

		/**
		 * 道路施工
		 */
		ROADCONSTRUCTION,

		/**
		 * 公告
		 */
		ANNUNCIATE;

	}

	/**
	 * 路况信息状态
	 */
	public static enum StatusOfRoadNew {
		/**
		 * 新
		 */
		NEW,
		/**
		 * 发布
		 */
		PUBLISH,
		/**
		 * 终止
		 */
		REVOCATION;

	}

	/**
	 * 严重程度
	 */
	public static enum  OrderOfSeverity {

		/**
		 * 普通
		 */
		ORDINARY,
		/**
		 * 严重
		 */
		SEVERITY;

	}


	/**
	 * Leaves every object field null and every flag false, including the three enums.
	 */
	public TrafficStatusInfo(){

	}
	
	/**
	 * Sets only title, so coordinateList, content and the enums stay null.
	 */
	public TrafficStatusInfo(String title) {
		super();
		this.title = title;
	}

}
