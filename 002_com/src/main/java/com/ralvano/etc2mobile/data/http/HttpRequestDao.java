/*
 * Sends HTTP requests through one shared loopj AsyncHttpClient, adds the session's authorization
 * header, and routes results to app callbacks. request turns the app's RequestParams into loopj
 * headers, params or entity. It wraps the callback in StringResponseAdapter or JsonResponseHandler
 * and picks get, put or post by HttpMethod. For JSON responses, a body with error code 6002
 * triggers a silent re-login through autoLogin, after which the saved RequestTask is sent again
 * with retry turned off. The client, mapper and no-network handler are static and shared by every
 * call, and the client's timeout is set on each request before sending.
 */
package com.ralvano.etc2mobile.data.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ralvano.etc2mobile.LeSuTongApplication;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.local.AccountDao;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.data.entity.AuthData;
import com.ralvano.etc2mobile.data.entity.CommonJson4Object;
import com.ralvano.etc2mobile.data.entity.ResponseData;
import com.ralvano.etc2mobile.util.HttpUtil;
import com.ralvano.etc2mobile.util.LogUtil2;
import com.ralvano.etc2mobile.util.NetworkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * http请求辅助类，用于处理公共逻辑(主要是鉴权逻辑)
 */
public class HttpRequestDao {
	
	/**
	 * Default timeout in milliseconds (60000), used by the get, post and put overloads that take
	 * no timeout.
	 */
	private static int timeout = 60 * 1000; //超时时间
	
	/**
	 * Shared Jackson mapper that JsonResponseHandler uses to turn response text into the
	 * callback's type.
	 */
	private static ObjectMapper mapper = new ObjectMapper();
	private static AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Bound to the main looper, so a no-network failure reaches the callback on the UI thread
	 * after request has already returned.
	 */
	private static Handler handler = new NoNetworkHandler(Looper.getMainLooper());
	
	static {
		//使用jackson进行json的解析，初始化其配置
		mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, true); 
		// Lets the parser accept JSON whose field names are not quoted.
		mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
		// Response fields with no matching property are ignored instead of failing the parse.
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
		// Retries at the loopj level: up to 10 per request with 60000 ms sleep between them,
		// separate from the 6002 re-login retry handled below.
		client.setMaxRetriesAndTimeout(10, 1000 * 60);
	}

	/**
	 * 异步请求http接口
	 */
	public static RequestTask request(Context context, final HttpMethod method, final String urlString, final RequestParams params,
			final int timeout, final ResponseHandler callback) {
		// Retry is on by default, so JSON callbacks get one re-login retry.
		return request(context, method, urlString, params, timeout, callback, true);
	}
	
	/**
	 * 异步请求http接口，可判断是否需要重试
	 */
	public static RequestTask request(Context context, final HttpMethod method, final String urlString, RequestParams params,
			final int timeout, final ResponseHandler callback, boolean retryEnabled) {
		
		RequestTask result = null;
		
		// The failure message carries the callback as its object, and NoNetworkHandler casts it
		// back; the returned RequestTask is empty and nothing is sent.
		if(!NetworkUtils.isNetworkAvailable(context)) {
			//未连接网络，直接返回错误
			Message.obtain(handler, 0, callback).sendToTarget();
			return new RequestTask();
		}
		
		//添加鉴权头
		if(UserSession.accountInfo != null) {
			// With a session present, a RequestParams is created even when the caller passed none,
			// so the header has a place to go; a caller-supplied params object is modified in
			// place.
			if(params == null) {
				params = new RequestParams();
			}
			// A header that is already present is kept; RequestTask.retry removes it first so the
			// retried call picks up the st saved by autoLogin.
			if(!params.hasHeader("authorization")) {
				params.putHeader("authorization", UserSession.accountInfo.st);
			}
		}
		
		//解析请求参数
		Header[] requestHeaders = null;
		String contentType = null;
		
		HttpEntity requestEntity = null;
		com.loopj.android.http.RequestParams httpParams = null;
		
		if(params == null) {
			//没有请求参数
			
		} else {
			//There are request params
			
			//处理请求头
			requestHeaders = params.getHeaders();
		
			//处理通过entity上传文件之类的情况
			requestEntity = params.getEntity();
			contentType = params.getContentType();
			
			//处理普通请求参数
			httpParams = new com.loopj.android.http.RequestParams();
			// Every plain param is copied into a fresh loopj RequestParams, so an empty map still
			// yields a non-null httpParams.
			for(Map.Entry<String, Object> entry : params.getParams().entrySet()) {
				httpParams.put(entry.getKey(), entry.getValue());
			}
		}
		
		//设置超时时间，单位ms
		client.setTimeout(timeout);

		LogUtil2.logInfoTagged("HttpRequestDao", "url: " + urlString);
		
		// The task keeps the same params object, including the authorization header just added,
		// for a possible retry.
		RequestTask task = new RequestTask(context, method, urlString, params, timeout, callback);
		result = task;
		
		TextHttpResponseHandler treeResponseHandler = null;
		// Only these two callback kinds get an adapter; any other ResponseHandler leaves
		// treeResponseHandler null.
		if (callback instanceof StringResponseHandler) {
			//string返回，则直接回调返回
			treeResponseHandler = new StringResponseAdapter(callback);
		} else if(callback instanceof TypedResponseHandler<?>) {
			//json返回，需要解析json
			treeResponseHandler = new JsonResponseHandler<Object>(retryEnabled, task, (TypedResponseHandler<Object>)callback);
		}
		
		// GET passes headers and plain params. PUT passes headers and plain params. Every other method
		// sends the entity when one is set, otherwise the plain params.
		if(HttpMethod.GET.equals(method)) {
			client.get(context, urlString, requestHeaders, httpParams, treeResponseHandler);
		} else if(HttpMethod.PUT.equals(method)) {
			try {
				// The plain params are encoded into a loopj entity here, headers go separately,
				// and no content type is passed.
				client.put(context, urlString, requestHeaders,
						(httpParams == null) ? null : httpParams.getEntity(treeResponseHandler), null, treeResponseHandler);
			} catch (IOException e) {
				// An encoding failure is reported through the handler's failure path with status
				// 0, so the callback still hears about it.
				LogUtil2.logWarn("HttpRequestDao", "HttpRequestDao put params failed", e);
				if(treeResponseHandler != null) {
					treeResponseHandler.sendFailureMessage(0, null, null, e);
				}
			}
		} else {
			if(requestEntity != null) {
				// An entity set by setEntity or setJsonBody takes priority over plain params, and
				// its content type is passed along.
				client.post(context, urlString, requestHeaders, requestEntity, contentType, treeResponseHandler);
			} else {
				client.post(context, urlString, requestHeaders, httpParams, contentType, treeResponseHandler);	
			}
		}
		
		return result;
	}
	
	/**
	 * get方法
	 */
	public static RequestTask get(Context context, String urlString, RequestParams params, int timeout,ResponseHandler callback) {
		return request(context, HttpMethod.GET, urlString, params, timeout,callback);
	}
	
	public static RequestTask get(Context context, String urlString, RequestParams params, ResponseHandler callback)  {
		return request(context, HttpMethod.GET, urlString, params, timeout,callback);
	}
	
	public static RequestTask get(Context context, String urlString,ResponseHandler callback)  {
		return request(context, HttpMethod.GET, urlString, null, timeout,callback);
	}
	
	/**
	 * true installs a PersistentCookieStore bound to the given context; false sets the store to
	 * null.
	 */
	public static void setCookiesEnabled(Context context, boolean enabled) {
		client.setCookieStore(enabled ? new PersistentCookieStore(context) : null);
	}
	
	/**
	 * post方法
	 */
	public static RequestTask post(Context context, String urlString, RequestParams params, int timeout, ResponseHandler callback) {
		return request(context, HttpMethod.POST, urlString, params, timeout, callback);
	}
	
	public static RequestTask post(Context context, String urlString, RequestParams params, ResponseHandler callback) {
		return request(context, HttpMethod.POST, urlString, params, timeout, callback);
	}
	
	public static RequestTask put(Context context, String urlString, RequestParams params, ResponseHandler callback) {
		return request(context, HttpMethod.PUT, urlString, params, timeout, callback);
	}
	
	/**
	 * 实现请求后台接口的静默登录效果
	 */
	private static boolean autoLogin() {
		// Returns true only when the login call answers with errorCode 0; any exception, a missing
		// login name or another code yields false.
		boolean result = false;
		if(UserSession.accountInfo != null && !TextUtils.isEmpty(UserSession.accountInfo.loginName)) {
			LogUtil2.logInfoTagged("HttpRequestDao", "autoLogin");
			
			CommonJson4Object<AuthData> obj = null;
			
			//重新登录
			HttpUtil.RequestParams authParams = new HttpUtil.RequestParams();
			// Captured before the call because UserSession.accountInfo is replaced below and the
			// login name is written back onto the new object.
			String loginName = UserSession.accountInfo.loginName;
			authParams.putParam("username", UserSession.accountInfo.loginName);
			// The password comes from the local AccountDao record for this login name, or is an
			// empty string when none is stored.
			AccountInfo account = new AccountDao(LeSuTongApplication.getAppContext()).findAccount(UserSession.accountInfo.loginName);
			authParams.putParam("password", (account == null) ? "" : account.password);
			
			try {
				// Sent synchronously through HttpUtil, so the response handling that called
				// autoLogin waits for the login to finish.
				String oldAuthData = HttpUtil.sendRequest("POST", ApiUrls.authorizeUrl, authParams);
				obj = CommonJson4Object.fromJson(oldAuthData, AuthData.class);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			//请求成功
			if(obj != null && obj.error != null && obj.error.errorCode == 0) {
				//保存st
				UserSession.accountInfo = obj.data.stPrincipals.get(0).principal.attributes;
				// The first principal's attributes become the session account, and its st is what
				// request later sends as the authorization header.
				UserSession.accountInfo.st = obj.data.stPrincipals.get(0).st;
				UserSession.accountInfo.loginName = loginName;
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * json格式的响应数据解析器
	 */
	public static class JsonResponseHandler<T> extends BaseJsonHttpResponseHandler<T> {

		private TypedResponseHandler<T> callback; // 业务逻辑回调
		
		/**
		 * The task built by request; onSuccess sends it again when a re-login succeeded.
		 */
		private RequestTask retryRequest; //重试请求
		
		/**
		 * Set per request; parseResponse clears it whenever no retry is needed, and onSuccess
		 * reads it to choose between callback and retry.
		 */
		private boolean retryEnabled;
		
		public JsonResponseHandler(boolean retryEnabled, RequestTask request, TypedResponseHandler<T> callback) {
			this.retryEnabled = retryEnabled;
			retryRequest = request;
			this.callback = callback;
		}
		
		// 解析响应json，并判断是否需要重试
		@Override
		protected T parseResponse(String responseData, boolean isPacked)
				throws Throwable {
			T result = null;
			// When the flag is true, nothing is parsed and null is returned.
			if(!isPacked) {
				// The callback's TypeReference decides the result type, for example
				// ResponseObjectData<T> for an ObjectResponseHandler.
				result = mapper.readValue(responseData, callback.getTypeReference());
				
				if(retryEnabled) {
					//需要尝试重试的情况
					if(result instanceof ResponseData) {
						ResponseData obj = (ResponseData)result;
						if(obj != null && obj.error != null) {
							// Example: a body with error.errorCode 6002 and a successful autoLogin
							// leaves retryEnabled true; errorCode 0 or any other code sets it to
							// false, and the result goes to the callback.
							if(obj.error.errorCode == 6002) {
								//返回的是没登录的错误
								if(autoLogin()) {
									//登录成功则继续进行接下来的重试
								} else {
									//登录失败，则不尝试重试（直接返回）
									retryEnabled = false;
								}
							} else {
								//返回的是非没登录的错误，不尝试重试
								retryEnabled = false;
							}
						} else {
							//没有error字段，不尝试重试
							retryEnabled = false;
						}
					} else {
						//返回不是ResponseData则不进行重试
						retryEnabled = false;
					}
						
				}
			}
			
			return result;
		}
		

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString,
				T res) {
			LogUtil2.logInfoTagged("HttpRequestDao", "statusCode: " + statusCode + ", response: " + responseString);
			// After a successful re-login the parsed result is dropped and the callback waits for
			// the retried request; since retry passes false, that second answer always goes
			// straight to the callback.
			if(!retryEnabled) {
				callback.onSuccess(statusCode, headers, responseString, res);
			} else {
				// retry
				LogUtil2.logInfoTagged("HttpRequestDao", "retry");
				retryRequest.retry();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String responseString , T result) {
			HashMap<String, String> errorInfo = new HashMap<String, String>();
			errorInfo.put("msg", throwable.getMessage());
			errorInfo.put("code", String.valueOf(statusCode));
			LogUtil2.logWarn("HttpRequestDao", "HttpRequestDao onFailure statusCode: " + statusCode, throwable);
			// The callback gets null for the body bytes; the parsed result and response text are
			// not passed on.
			callback.onFailure(statusCode, headers, null, throwable);
		}
	}
	
	/**
	 * 文本格式类型的数据解析
	 */
	public static class StringResponseAdapter<T> extends TextHttpResponseHandler {

		/**
		 * Must be a StringResponseHandler for onSuccess to work; request builds this adapter only
		 * in that case.
		 */
		private ResponseHandler callback;
	
		public StringResponseAdapter(ResponseHandler callback) {
			this.callback = callback;
		}
		
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String responseString) {
			LogUtil2.logInfoTagged("HttpRequestDao", "statusCode: " + statusCode + ", response: " + responseString);
			((StringResponseHandler)callback).onSuccess(statusCode, headers, responseString);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			HashMap<String, String> errorInfo = new HashMap<String, String>();
			errorInfo.put("msg", throwable.getMessage());
			errorInfo.put("code", String.valueOf(statusCode));
			LogUtil2.logWarn("HttpRequestDao", "HttpRequestDao onFailure statusCode: " + statusCode, throwable);
			// The response text is passed as bytes in the platform default charset, or as null
			// when there is none.
			callback.onFailure(statusCode, headers, (responseString == null) ? null : responseString.getBytes(), throwable);
		}
		
		@Override
		public void onProgress(long bytesWritten, long totalSize) {
			// Transfer progress is forwarded unchanged.
			callback.onProgress(bytesWritten, totalSize);
		}
	}
	
	/**
	 * Http请求的方法
	 */
	public enum HttpMethod {
		GET,
		/**
		 * Handled by the final else branch in request, together with any method that is neither
		 * GET nor PUT.
		 */
		POST,
		PUT
	}
	
}
