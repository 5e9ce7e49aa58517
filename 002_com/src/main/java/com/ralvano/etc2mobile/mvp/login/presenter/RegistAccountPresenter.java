package com.ralvano.etc2mobile.mvp.login.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.login.view.RegisterAccountView;

public abstract class RegistAccountPresenter extends PresenterImpl<RegisterAccountView> {
    public abstract void cleanField(int fieldType);

    public abstract void onTextChanged(int fieldType, String content);

    /**
     * 注册时用户信息的创建
     *
     * @param type         类型
     * @param account      账号
     * @param messageToken 短信令牌
     * @param tokenId      令牌
     */
    public abstract void setRegisterParams(int type, String account, String messageToken, String tokenId);

    /**
     * 提交注册信息
     *
     * @param account  账号
     * @param password 密码
     */
    public abstract void submitLogin(String account, String password);
}
