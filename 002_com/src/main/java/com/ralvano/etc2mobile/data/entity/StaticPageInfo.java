/*
 * Locally stored page content with up to three tag strings and its last update time.
 */
package com.ralvano.etc2mobile.data.entity;

/**
 * 本地保存Web页面的内容信息
 *
 */
public class StaticPageInfo {
	/**内容**/ 				public String	content ;
	public String	alternate1 ;
	public String	alternate2 ;
	public String	alternate3 ;
	/**上次更新时间**/ 		public long		lastUpdateTime ;
	/**
	 * Leaves every string null and lastUpdateTime at 0.
	 */
	public StaticPageInfo(){}

	/** 数据内容 上次更新时间 **/
	public StaticPageInfo(String	content, long lastUpdateTime ){
		this.content = content ;
		this.lastUpdateTime = lastUpdateTime ;
	}

	/** 数据内容 Tag 上次更新时间 **/
	public StaticPageInfo(String content, String tag, long lastUpdateTime ){
		// The single tag goes into alternate1, so alternate2 and alternate3 stay null. The
		// four-argument form fills all three slots in order.
		this.content = content ;
		this.alternate1 = tag ;
		this.lastUpdateTime = lastUpdateTime ;
	}

	/** 数据内容 Tag1~3 上次更新时间**/
	public StaticPageInfo(String content, String tag1, String tag2, String tag3, long lastUpdateTime ){
		this.content = content ;
		this.alternate1 = tag1 ;
		this.alternate2 = tag2 ;
		this.alternate3 = tag3 ;
		this.lastUpdateTime = lastUpdateTime ;
	}

}
