/*
 * Reply whose data is a single T, alongside the inherited error.
 */
package com.ralvano.etc2mobile.data.entity;

public class ResponseObjectData<T> extends ResponseData{
	private static final long serialVersionUID = 1L;


	public T data;


}
