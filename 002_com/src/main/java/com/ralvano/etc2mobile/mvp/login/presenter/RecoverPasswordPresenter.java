/*
 * Declares the phone-verification step of password recovery for a PhoneVerifyView: clearing and
 * checking fields, marking fields as verified, submitting a verification code, and moving on to
 * the reset-password page.
 */
package com.ralvano.etc2mobile.mvp.login.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.login.view.PhoneVerifyView;
import com.ralvano.etc2mobile.util.CommonUtil;

public abstract class RecoverPasswordPresenter extends PresenterImpl<PhoneVerifyView> {
    /**
     * Set once when the class loads, from CommonUtil.toStatusCode applied to type 1.
     */
    public static final int RECOVER_TYPE = CommonUtil.toStatusCode(1);

    public abstract void cleanField(int fieldType);

    public abstract void onTextChanged(int fieldType, String content);

    /**
     * 表单是否被验证
     *
     * @param fieldType 表单类型
     * @param verify    是否已验证
     */
    public abstract void setFieldVerified(int fieldType, boolean verify);

    /**
     * 提交验证码进行验证
     *
     * @param verifyCode 验证码信息
     */
    public abstract void verifyAccount(String verifyCode);

    /**
     * 通过身份识别码跳转密码验证界面
     *
     * @param identifyCode 身份识别码
     */
    public abstract void goResetPassword(String identifyCode);
}
