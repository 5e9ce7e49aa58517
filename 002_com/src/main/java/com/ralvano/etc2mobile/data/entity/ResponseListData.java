/*
 * Reply whose data is a list of T, alongside the inherited error.
 */
package com.ralvano.etc2mobile.data.entity;

import java.util.ArrayList;

/***
 * 后台返回数据父类
 */
public class ResponseListData<T> extends ResponseData{
	private static final long serialVersionUID = 1L;

	public ArrayList<T> data;

}
