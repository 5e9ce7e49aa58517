package com.ralvano.etc2mobile.mvp.login.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.login.view.ResetPasswordView;

public abstract class ResetPasswordPresenter extends PresenterImpl<ResetPasswordView> {

    public abstract void cleanField(int fieldType);

    public abstract void onTextChanged(int fieldType, String content);

    /**
     * 设置重置密码所需的参数
     *
     * @param type         重置方式
     * @param account      账号
     * @param messageToken 短信令牌
     * @param tokenId      密码令牌或注册令牌
     */
    public abstract void setResetParams(int type, String account, String messageToken, String tokenId);

    /**
     * 提交密码信息
     *
     * @param password 密码
     */
    public abstract void submitPassword(String password);
}
