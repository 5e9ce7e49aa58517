/*
 * Groups a tag, a title, an argument Bundle and a target class into one object, all set by the
 * single constructor.
 */
package com.ralvano.etc2mobile.data.entity;

import android.os.Bundle;

/**
 * 带参数页面跳转需要用到的实体类
 */
public class ViewPageInfo {

	public String tag;
	public String title;
	public Bundle bundle;
	public Class<?> clazz;

	public ViewPageInfo(String tag, String title, Bundle bundle, Class<?> clazz) {
		super();
		this.tag = tag;
		this.title = title;
		this.bundle = bundle;
		this.clazz = clazz;
	}
}
