/*
 * Base reply type: subclasses add a data field, and error holds the ErrorInfo when the reply
 * carries one.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 服务器数据父类
 */
public class ResponseData implements Serializable{
	private static final long serialVersionUID = 1L;

	public ErrorInfo error ;
}
