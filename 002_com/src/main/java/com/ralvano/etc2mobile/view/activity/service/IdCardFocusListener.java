/*
 * On the online application form, checks the ID card number when its field loses focus and shows a
 * toast if StringUtils.isValidIdCard rejects the trimmed text. It only warns and does not block
 * leaving the field.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.view.View;

import com.ralvano.etc2mobile.util.StringUtils;
import com.ralvano.etc2mobile.util.ToastUtil;

/**
 * 在线办理-身份证焦点变化监听
 */
class IdCardFocusListener implements View.OnFocusChangeListener {
	
	final OnlineTransactFormActivity activity;

	IdCardFocusListener(OnlineTransactFormActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View arg0, boolean arg1) {
		// Runs only when focus is lost (arg1 false), so the check is not repeated while the user
		// is typing.
		if (!arg1) {
			if (!StringUtils.isValidIdCard(activity.idCardInput.getText()
					.toString().trim())){
				ToastUtil.showOnView(activity.mApplication,"身份证号码输入不合法");
			}
		}
	}
}
