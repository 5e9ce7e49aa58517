/*
 * Handles the server's check of the card number typed on the recharge input screen. A zero
 * errorCode moves the user on to CardRechargeVerifyActivity, carrying the checked card number and
 * the token the server returned. Known non-zero codes each map to their own toast, and anything
 * else, or a transport failure, shows a generic "server busy" toast. The card number is captured
 * when the request is made, because the reply does not echo it.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.Intent;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.util.ToastUtil;

import java.util.HashMap;

import org.apache.http.Header;

class CardNumberCheckCallback extends ObjectResponseHandler<HashMap> {

	final CardRechargeInputActivity activity;
	/**
	 * The number that was sent for checking; it is forwarded unchanged to the next screen.
	 */
	final String cardNumber;

	CardNumberCheckCallback(
			CardRechargeInputActivity activity,
			Class cls,
			String cardNumber){
		super(cls);
		this.activity = activity;
		this.cardNumber = cardNumber;
	}

	/**
	 * 充值-验证成功事件
	 */
	@Override
	public void onObjectSuccess(int arg0, Header[] arg1, ErrorInfo errorInfo,
			HashMap arg3) {
		
		activity.dissLoadingView();

		if (errorInfo.errorCode == 0) {
			// Read from the reply map under the key "registTokenId" and passed on under the same
			// extra name.
			String registTokenId = (String) arg3.get("registTokenId");
			Intent intent = new Intent(
					activity.mApplication,
					CardRechargeVerifyActivity.class);
			intent.putExtra("cardNumber", cardNumber);
			intent.putExtra("registTokenId", registTokenId);
			activity.startActivity(intent);
		} else if (errorInfo.errorCode == 4003) {
			ToastUtil.showOnView(activity.mApplication,"无效的速通卡");
		} else if (errorInfo.errorCode == 4004) {
			ToastUtil.showOnView(activity.mApplication,"请输入速通卡号");
		} else if (errorInfo.errorCode == 4005) {
			ToastUtil.showOnView(activity.mApplication,"速通卡格式不正确");
		} else if (errorInfo.errorCode == 4006) {
			ToastUtil.showOnView(activity.mApplication,"银行联名记账卡无法充值");
		} else {
			ToastUtil.showOnView(activity.mApplication, "服务器繁忙，请稍后重试！");
		}
	}

	/**
	 * 充值-验证失败事件
	 */
	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

		activity.dissLoadingView();
		ToastUtil.showOnView(activity.mApplication,"服务器繁忙，请稍后重试！");
	}

}
