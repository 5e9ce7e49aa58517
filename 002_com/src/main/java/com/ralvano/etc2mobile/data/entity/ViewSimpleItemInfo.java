/*
 * Mutable holder for a simple row with a title, state text and an arrow flag. Only the
 * four-argument constructor sets Id, and arrowFlag is false when it is not passed.
 */
package com.ralvano.etc2mobile.data.entity;

public class ViewSimpleItemInfo {

	public int Id;
	public String title;
	public String state;
	public boolean arrowFlag;

	public ViewSimpleItemInfo() {}

	public ViewSimpleItemInfo(String title, String state) {
		this.title = title;
		this.state = state;
	}

	public ViewSimpleItemInfo(String title, String state, boolean arrowFlag) {
		this.title = title;
		this.state = state;
		this.arrowFlag = arrowFlag;
	}

	public ViewSimpleItemInfo(int id, String title, String state, boolean arrowFlag) {
		this.Id = id;
		this.title = title;
		this.state = state;
		this.arrowFlag = arrowFlag;
	}
}
