/*
 * Handles the reply to the request for an SMS verification code on the online application form.
 * Codes 0 and 4005 both open VerifySmsCodeActivity for the phone number captured when the request
 * was made, with request code 101. The result therefore comes back to the form's onActivityResult.
 * Other codes only show a toast.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.widget.Toast;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifySmsCodeActivity;
import com.ralvano.etc2mobile.util.HttpTaskHelper;

/**
 * 在线办理-点击发送手机验证码
 */
class SmsCodeRequestCallback extends HttpTaskHelper.ObjectCallback<String> {
	
	final OnlineTransactFormActivity activity;
	final String phoneNumber;
	
	SmsCodeRequestCallback(OnlineTransactFormActivity activity, Class cls, String number){
		super(cls);
		this.activity = activity;
		this.phoneNumber = number;
	}

	@Override
	public void onResult(ErrorInfo errorInfo, String arg1) {
		if (errorInfo.errorCode == 0) {
			
			// The arguments 2, null and 1005 are passed to getLaunchIntent unchanged from the
			// form.
			activity.startActivityForResult(VerifySmsCodeActivity
					.getLaunchIntent(activity.mApplication, 2, phoneNumber,
							null, 1005),
					101);
		} else if (errorInfo.errorCode == 4004) {
			Toast.makeText(activity, "信息不全！", Toast.LENGTH_LONG).show();
		} else if (errorInfo.errorCode == 4005) {
			
			// Same launch as the success branch, so the user reaches the code entry screen in both
			// cases.
			activity.startActivityForResult(VerifySmsCodeActivity
					.getLaunchIntent(activity.mApplication, 2, phoneNumber,
							null, 1005),
					101);
		} else if (errorInfo.errorCode == 4006) {
			
			// Shows the server's own message text instead of a fixed string.
			Toast.makeText(activity, errorInfo.errorInfo, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, "服务器忙请稍后重试！", Toast.LENGTH_LONG).show();
		}
	}
}
