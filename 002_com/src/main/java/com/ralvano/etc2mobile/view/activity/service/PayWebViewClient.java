/*
 * Watches page loads in the payment WebView of AlipayPayActivity. When a page URL marks the
 * payment callback as failed or successful, it records the outcome in activity.paySuccess and
 * starts a new worker thread running the activity's ResultCheckRunnable.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * 主要处理解析，用于截获支付结果
 */
class PayWebViewClient extends WebViewClient {
	
	final AlipayPayActivity activity;

	PayWebViewClient(AlipayPayActivity activity) {
	    this.activity = activity;
	}
	
	// 网页加载结束时，把页面源码交给页面中的local_obj对象
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
	}
	
	// 网页开始加载时，根据回调页面判断支付结果
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Log.i("AAA", "onPageStarted url: " + url);
		// The fail page is tested first. Each matching page start replaces workerThread with a
		// fresh thread.
		if (url.contains("call_back_fail.jsp")) {
			activity.paySuccess = false;
			activity.workerThread = new Thread(activity.new ResultCheckRunnable());
			activity.workerThread.start();
		} else if (url.contains("call_back_success.jsp?result")){
			activity.paySuccess = true;
			activity.workerThread = new Thread(activity.new ResultCheckRunnable());
			activity.workerThread.start();
		}
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("web", "-->"+url.length());
		// The toast appears only when url is strictly longer than resultUrl and begins with it, so
		// a url exactly equal to resultUrl shows nothing.
		if(!TextUtils.isEmpty(url)&&url.length() > activity.resultUrl.length() && activity.resultUrl.equals(url.substring(0, activity.resultUrl.length()))){
			Toast.makeText(activity, "系统正在为你跳转，请稍后！", Toast.LENGTH_LONG).show();
		}
		// Every url is loaded in this same WebView and true is returned, so no link is handed
		// elsewhere.
		view.loadUrl(url);
		return true;
	}
}
