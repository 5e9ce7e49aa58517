/*
 * Menu item pairing an id, a label, an icon resource and a login flag with the Activity class to
 * open.
 */
package com.ralvano.etc2mobile.data.entity;

import android.app.Activity;

import java.io.Serializable;

public class SingleItemInfo implements Serializable {
	public int id;
	public String itemName;
	public int itemIconResId;
	public boolean isNeedLogin;
	public Class<? extends Activity> clazz;

	/**
	 * Sets every field. There is no no-argument constructor, so each instance is built through
	 * this one.
	 */
	public SingleItemInfo(int id, String itemName, int itemIconResId,
			boolean isNeedLogin, Class<? extends Activity> clazz) {
		this.id = id;
		this.itemName = itemName;
		this.itemIconResId = itemIconResId;
		this.isNeedLogin = isNeedLogin;
		this.clazz = clazz;
	}
}
