/*
 * Mutable holder for one icon item: name, resource id, optional numeric id and event name, plus an
 * unread flag. Constructors fill growing subsets of fields and leave the rest at Java defaults (0,
 * null, false).
 */
package com.ralvano.etc2mobile.data.entity;

public class ViewIconItemInfo {

	public int id;
	public String iconName;
	public int iconResId;
	public String eventName;
	// 是否有未读状态
	public boolean unReadTag;

	public ViewIconItemInfo() {}

	public ViewIconItemInfo(String iconName, int iconResId) {
		this.iconName = iconName;
		this.iconResId = iconResId;
	}

	public ViewIconItemInfo(int id, String iconName, int iconResId) {
		this.id = id;
		this.iconName = iconName;
		this.iconResId = iconResId;
	}

	public ViewIconItemInfo(int id, String iconName, int iconResId, String eventName) {
		this.id = id;
		this.iconName = iconName;
		this.iconResId = iconResId;
		this.eventName = eventName;
	}
}
