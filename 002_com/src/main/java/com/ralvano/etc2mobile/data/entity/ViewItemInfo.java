/*
 * Mutable description of one clickable item: title, icon resource id, event name, status text,
 * unread flag, whether login and SMS verification are required, and an Activity class it may open.
 * The overloaded constructors set growing subsets of these fields, and unset fields keep Java
 * defaults.
 */
package com.ralvano.etc2mobile.data.entity;

import android.app.Activity;

public class ViewItemInfo {

	/**
	 * ID用来唯一标识 点击的Item
	 */
	public int id;

	public String titleName;

	public int iconResId;

	public String eventName;

	public String statusName;

	public boolean isNeedLogin;

	public boolean isNeedSmsVerify;

	// 是否有未读状态
	public boolean isUnRead;

	public Class<? extends Activity> clazz;

	public ViewItemInfo() {}

	public ViewItemInfo(String titleName, int iconResId) {
		this.titleName = titleName;
		this.iconResId = iconResId;
	}

	public ViewItemInfo(int id, String titleName, int iconResId) {
		this.id = id;
		this.titleName = titleName;
		this.iconResId = iconResId;
	}

	public ViewItemInfo(int id, String titleName, int iconResId, String eventName) {
		this.id = id;
		this.titleName = titleName;
		this.iconResId = iconResId;
		this.eventName = eventName;
	}

	/**
	 * Only this constructor sets the login and SMS flags and the Activity class; no constructor
	 * sets statusName or isUnRead.
	 */
	public ViewItemInfo(int id, String titleName, int iconResId, String eventName, boolean isNeedLogin, boolean isNeedSmsVerify,
	        Class<? extends Activity> clazz) {
		super();
		this.id = id;
		this.iconResId = iconResId;
		this.titleName = titleName;
		this.eventName = eventName;
		this.isNeedLogin = isNeedLogin;
		this.isNeedSmsVerify = isNeedSmsVerify;
		this.clazz = clazz;
	}
}
