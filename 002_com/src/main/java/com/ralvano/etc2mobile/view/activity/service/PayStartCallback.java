/*
 * Handles the reply to the request that creates a payment order. A non-empty body is passed to
 * activity.payStart along with the payment channel chosen when the request was made. Every path
 * first dismisses the loading view.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.text.TextUtils;

import com.ralvano.etc2mobile.data.http.StringResponseHandler;
import com.ralvano.etc2mobile.util.ToastUtil;

import org.apache.http.Header;

/**
 * 充值-获取订单返回事件
 */
class PayStartCallback implements StringResponseHandler {

	final CardRechargePayActivity activity;
	/**
	 * Stored at request time, so the reply is always paired with the channel that started it.
	 */
	final int payType;
	
	PayStartCallback(CardRechargePayActivity activity, int payType){
		this.activity = activity;
		this.payType = payType;
	}
	
	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2) {
		
		activity.dissLoadingView();
		// An empty or null body is treated as a server problem, and no payment is started.
		if (TextUtils.isEmpty(arg2))
			activity.showToast("服务器繁忙，请稍后重试！");
		else
			activity.payStart(payType, arg2);
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		
		activity.dissLoadingView();
		// Here arg0 is the status code of the failure. Statuses 4002 and 4003 get messages about
		// the card, and any other status gets a connection error message.
		if (arg0 == 4002)
			ToastUtil.showOnView(activity.mApplication,"卡状态不可用！");
		else if (arg0 == 4003)
			ToastUtil.showOnView(activity.mApplication,"卡号失效或输入错误！");
		else
			ToastUtil.showOnView(activity.mApplication,"服务器连接失败，请稍后重试！");
	}

	@Override
	public void onProgress(long arg0, long arg1) {

	}
	
}
