/*
 * Records the arguments of one request so it can be sent again; JsonResponseHandler calls retry
 * after a successful re-login.
 */
package com.ralvano.etc2mobile.data.http;

import android.content.Context;

/**
 * 封装Http请求的任务，包括请求地址及请求参数
 */
public class RequestTask {

	private String url; // 请求的Url	
	private RequestParams params;  //请求的参数
	
	private HttpRequestDao.HttpMethod method;

	private int timeout;
	
	private Context context;
	
	private ResponseHandler callback; // 业务逻辑回调
	
	/**
	 * Used for the no-network case and holds nothing.
	 */
	public RequestTask() { }
	
	public RequestTask(Context context, HttpRequestDao.HttpMethod method, String url, RequestParams requestParams, int timeout, ResponseHandler callback) {
		this.url = url;
		this.params = requestParams;
		this.method = method;
		this.timeout = timeout;
		this.context = context;
		this.callback = callback;
	}
	
	/**
	 * 重新请求该链接
	 */
	public void retry() {
		if(params != null) {
			// The old token is dropped so request adds the st saved by autoLogin; passing false
			// prevents a further retry.
			params.removeHeader("authorization"); //需要移除旧的authorization头
		}		
		HttpRequestDao.request(context, method, url, params, timeout, callback, false);
	}
	
}
