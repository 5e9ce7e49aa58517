/*
 * Works from UserSession.accountInfo.mobile. It builds the bound-number message, passes a chosen
 * number to the change page, and opens SMS verification for the current number.
 */
package com.ralvano.etc2mobile.mvp.setting.presenter.impl;

import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.mvp.setting.presenter.MobileNoPresenter;

public class MobileNoPresenterImpl extends MobileNoPresenter {

	@Override
	public void loadMobileNo() {
		getView().showMobileNoInfo("您的手机号" + UserSession.accountInfo.mobile + "已绑定。");
	}

	@Override
	public void updateMobileNo(String mobileNo) {
		getView().switchUpdateMobileNoPage(mobileNo);
	}

	@Override
	public void openVerifySmsPage() {
		getView().switchVeritySmsCodePage(1, UserSession.accountInfo.mobile, 3);
	}

}
