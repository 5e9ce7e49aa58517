/*
 * Declares the actions of the account-entry step of password recovery for a RecoverPasswordView:
 * clearing and checking fields, submitting the account, and moving on to the reset-password or
 * register page with an identifying code.
 */
package com.ralvano.etc2mobile.mvp.login.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.login.view.RecoverPasswordView;

public abstract class RecoverEntryPresenter extends PresenterImpl<RecoverPasswordView> {
    public abstract void cleanField(int fieldType);

    public abstract void onTextChanged(int fieldType, String content);

    /**
     * 提交账号信息
     *
     * @param account 账号
     */
    public abstract void submitAccount(String account);

    /**
     * 通过身份识别码跳转重置密码界面
     *
     * @param identifyCode 身份识别码
     */
    public abstract void goResetPassword(String identifyCode);

    /**
     * 通过身份识别码跳转注册界面
     *
     * @param identifyCode 身份识别码
     */
    public abstract void goRegister(String identifyCode);
}
