/*
 * Receives the outcome of a payment from the Baidu wallet SDK and passes the code and message
 * straight to CardRechargePayActivity.handlePayState.
 */
package com.ralvano.etc2mobile.view.activity.service;

import com.baidu.android.pay.PayCallBack;

/**
 * 百度钱包支付结果回调
 */
class PayResultCallback implements PayCallBack {
	
	final CardRechargePayActivity activity;
	
	PayResultCallback(CardRechargePayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean isHideLoadingDialog() {
		// Always returns false to the SDK.
		return false;
	}

	@Override
	public void onPayResult(int arg0, String arg1) {
		
		activity.handlePayState(arg0, arg1);
	}

}
