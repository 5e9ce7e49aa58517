/*
 * Describes one custom icon by id, display name, integer resource id and an event name.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 主页自定义icon的实体bean
 * @ClassName CustomIconInfo
 */
public class CustomIconInfo implements Serializable {

	public int id;
	public String iconName;
	public int iconResId;
	public String eventName;
	
	public CustomIconInfo(){}
	
	/**
	 * Leaves eventName null; use the four-argument constructor when an event name is needed.
	 */
	public CustomIconInfo(int idInt, String iconNameStr, int iconResIdInt){
		this.id = idInt;
		this.iconName = iconNameStr;
		this.iconResId = iconResIdInt;
	}

	public CustomIconInfo(int idInt, String iconNameStr, int iconResIdInt,String eventName){
		this.id = idInt;
		this.iconName = iconNameStr;
		this.iconResId = iconResIdInt;
		this.eventName= eventName;
	}
}
