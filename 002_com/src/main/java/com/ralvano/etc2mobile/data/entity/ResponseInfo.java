package com.ralvano.etc2mobile.data.entity;

/**
 * 网络请求返回数据抽象类
 */
public class ResponseInfo {
	/**错误信息**/
	public ErrorInfo error ;
	/**【Json字符串】封装的数据**/
	public String data ;

}
