/*
 * Runs the form for changing the mobile number. Each field edit sets validity on the view.
 * submitNewMobileNo checks the entered number and moves to SMS verification. requestSmsCode sends
 * the code to the user endpoint, and ChangeMobileNoResponseHandler handles the reply.
 * submitNewMobileNo must succeed before requestSmsCode, so that newMobileNo is set when the
 * response arrives.
 */
package com.ralvano.etc2mobile.mvp.setting.presenter.impl;

import android.text.TextUtils;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.setting.presenter.ChangeMobileNoFormPresenter;

public class ChangeMobileNoFormPresenterImpl extends ChangeMobileNoFormPresenter {
	private String currentMobileNo;
	/**
	 * Package-private so that ChangeMobileNoResponseHandler can read it and write it into the
	 * session on success. It stays null until a number passes submitNewMobileNo.
	 */
	String newMobileNo;


	@Override
	public void onFieldCleared(int position) {
		getView().onEditTextFormClean(position);
	}

	@Override
	public void onFieldChanged(int position, String string) {
		// Only the field just edited is checked, and that same result also sets the validity of
		// the whole form. For example, clearing a field to "" reports false for both.
		boolean isOK = true;
		if (TextUtils.isEmpty(string)) {
			isOK = false;
		}
		getView().onEditTextFormVerified(position, isOK);
		getView().onTotalFormVerified(isOK);
	}

	@Override
	public void showCurrentMobileNo(String currentMobileNo) {
		this.currentMobileNo = currentMobileNo;//当前手机号
		getView().showMobileNoInfo("当前手机号：" + UserSession.accountInfo.mobile + "\n更换手机号，下次登录可使用新手机号登录。");//显示提示信息
	}

	@Override
	public void submitNewMobileNo(String mobileNo) {
		if (!CardUtils.isMobileNumber(mobileNo)) {
			getView().showLongToast("请输入正确的手机号码！");
		} else if (mobileNo.equals(UserSession.accountInfo.mobile)) {
			getView().showLongToast("手机号和绑定的一致！");
		} else {
			newMobileNo = mobileNo;
			getView().switchVeritySmsCodePage(1, newMobileNo, currentMobileNo, 4);
		}
	}

	@Override
	public void requestSmsCode(String smsCode) {
		getView().showLoadingView();//页面上显示加载进度提示
		RequestParams params = new RequestParams();
		params.putParam("smsToken", (Object) smsCode);//验证码
		HttpRequestDao.put(context, ApiUrls.userUrl(UserSession.accountInfo.gid),
				params, new ChangeMobileNoResponseHandler(this,AccountInfo.class));//http put请求 修改手机号
	}
}
