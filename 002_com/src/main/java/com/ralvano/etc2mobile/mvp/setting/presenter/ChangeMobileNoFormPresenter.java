package com.ralvano.etc2mobile.mvp.setting.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.setting.view.AccountUpdateMobileNoView;

/**
 * Form for a new mobile number: submitNewMobileNo validates and moves to SMS verification, then
 * requestSmsCode sends the code.
 */
public abstract class ChangeMobileNoFormPresenter extends PresenterImpl<AccountUpdateMobileNoView> {

	/**
	 * 清空指定编辑框
	 *
	 * @param position
	 *            文本框位置
	 */
	public abstract void onFieldCleared(int position);

	/**
	 * 输入内容改变时调用
	 *
	 * @param position
	 *            编辑框位置
	 * @param string
	 *            输入的字符串
	 */
	public abstract void onFieldChanged(int position, String string);

	/**
	 * 显示当前绑定的手机号码
	 */
	public abstract void showCurrentMobileNo(String currentMobileNo);

	/**
	 * 提交更改之后的手机号
	 * @param mobileNo 更改的手机号码
	 */
	public abstract void submitNewMobileNo(String mobileNo);

	/**
	 *
	 * 提交给服务器验证
	 * @param smsCode 验证码
	 */
	public abstract void requestSmsCode(String smsCode);
}
