/*
 * Declares the presenter for the bound mobile number screen over AccountMobileNoView: load and
 * show the number, move to the change page, or open SMS verification.
 */
package com.ralvano.etc2mobile.mvp.setting.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.setting.view.AccountMobileNoView;

public abstract class MobileNoPresenter extends PresenterImpl<AccountMobileNoView> {

	/**
	 * 加载手机号
	 */
	public abstract void loadMobileNo();

	/**
	 * 点击修改手机号按钮
	 */
	public abstract void updateMobileNo(String mobileNo);

	/**
	 * 打开短信验证码验证页面
	 */
	public abstract void openVerifySmsPage();

}
