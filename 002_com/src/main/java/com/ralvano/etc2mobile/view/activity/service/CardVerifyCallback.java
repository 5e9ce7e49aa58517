/*
 * Handles the reply to the owner check made on the recharge verify screen. A zero errorCode opens
 * CardRechargePayActivity, and known error codes each show their own message. Transport failures
 * get a generic "server busy" toast.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.Intent;
import android.os.Bundle;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.util.ToastUtil;

import org.apache.http.Header;

class CardVerifyCallback extends ObjectResponseHandler<Object> {

	final CardRechargeVerifyActivity activity;

	CardVerifyCallback(CardRechargeVerifyActivity activity, Class cls){
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onObjectSuccess(int arg0, Header[] arg1, ErrorInfo errorInfo,
			Object arg3) {
		
		activity.dissLoadingView();

		if (errorInfo.errorCode == 0) {
			Intent intent = new Intent(activity.mApplication,
					CardRechargePayActivity.class);
			// The pay screen reads its input from a nested Bundle under the extra "bundle", not
			// from top-level extras.
			Bundle bundle = new Bundle();
			bundle.putString("cardNumber", activity.cardNumber);
			// Always true on this path, which marks the payment as one started from a typed card
			// number.
			bundle.putBoolean("isNoCard", true);
			intent.putExtra("bundle", bundle);
			activity.startActivity(intent);
		} else if (errorInfo.errorCode == 4004) {
			// Matches the rule in VerifyFormTextWatcher, which keeps submit disabled until the
			// user name or the phone number is filled in.
			ToastUtil.showOnView(activity.mApplication,"手机号和用户名不能同时为空");
		} else if (errorInfo.errorCode == 4005) {
			ToastUtil.showOnView(activity.mApplication,"手机号格式不正确");
		} else if (errorInfo.errorCode == 4006) {
			ToastUtil.showOnView(activity.mApplication,"填写信息不正确");
		} else {
			ToastUtil.showOnView(activity.mApplication,"服务器繁忙，请稍后重试！");
		}
	}

	/**
	 * Dismissing before the toast makes sure a failure never leaves the spinner showing.
	 */
	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

		activity.dissLoadingView();
		ToastUtil.showOnView(activity.mApplication,"服务器繁忙，请稍后重试！");
	}

}
