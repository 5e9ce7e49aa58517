/*
 * Collects the pieces of one request: plain params, headers, and an optional body entity with its
 * content type. HttpRequestDao.request reads them through getParams, getHeaders, getEntity and
 * getContentType. setEntity and setJsonBody also store the content type as a Content-Type header,
 * so it is sent both ways.
 */
package com.ralvano.etc2mobile.data.http;

import com.ralvano.etc2mobile.util.JsonUtil;
import com.ralvano.etc2mobile.util.LogUtil2;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

public class RequestParams {

	private Map<String, Object> params = new HashMap<String, Object>();  //普通的请求参数
	
	/**
	 * Http请求的Headers，默认为空
	 */
	private Map<String, String> headers = new HashMap<String, String>();

	/**
	 * Http请求的body，默认为空，用于上传文件、图片等需要整个entity的情况
	 */
	private HttpEntity entity;
	
	/**
	 * Http请求的body的类型
	 */
	private String contentType;
	
	public void putHeader(String key, String value) {
		this.headers.put(key, value);
	}
	
	public void removeHeader(String key) {
		this.headers.remove(key);
	}
	
	public boolean hasHeader(String key) {
		return this.headers.containsKey(key);
	}
	
	/**
	 * Returns the live map, so changes made by the caller alter these params.
	 */
	public Map<String, Object> getParams() {
		return this.params;
	}
	
	public void putParam(String key, Object value) {
		this.params.put(key, value);
	}
	
	public void setEntity(HttpEntity entity, String contentType) {
		this.entity = entity;
		this.contentType = contentType;
		this.putHeader("Content-Type", contentType);
	}
	
	public HttpEntity getEntity() {
		return this.entity;
	}
	
	public void setJsonBody(Object body, String contentType) {		
		try {
			// If JSON conversion fails, the error is only logged and the previous entity, possibly
			// null, is kept; the content type is still set.
			entity = new StringEntity(JsonUtil.toJson(body), "UTF-8");
		} catch (Exception e) {
			LogUtil2.logErrorTagged("HttpRequestParams", "parse httpEntity error.", e);
		} 
		this.contentType = contentType;
		this.putHeader("Content-Type", contentType);
	}
	
	public String getContentType() {
		return this.contentType;
	}
	
	public Header[] getHeaders() {
		// Returns null rather than an empty array when no header is set, and request passes that
		// straight to the client.
		if(this.headers.size() == 0) {
			return null;
		} else {
			Header[] result = new Header[this.headers.size()];
			int index = 0;
			// Order follows the HashMap, not insertion order.
			for(String key : this.headers.keySet()) {
				result[index++] = new BasicHeader(key, headers.get(key));
			}
			return result;
		}
	}
	
}
