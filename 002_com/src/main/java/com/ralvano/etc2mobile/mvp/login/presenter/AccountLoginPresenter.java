package com.ralvano.etc2mobile.mvp.login.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.login.view.LoginView;

public abstract class AccountLoginPresenter extends PresenterImpl<LoginView> {
    /**
     * 加载账户信息
     */
    public abstract void loadAccounts();

    public abstract void cleanField(int fieldType);

    public abstract void onTextChanged(int fieldType, String content);

    /**
     * 跳转注册账号界面
     */
    public abstract void onSwitchRegisterPage(String tokenId);

    /**
     * 进行登录操作
     *
     * @param username 用户名
     * @param password 密码
     */
    public abstract void login(String username, String password);

    /**
     * 选取历史已登录的的账户
     *
     * @param which 第几个账户
     */
    public abstract void selectCachedAccount(int which);

    /**
     * 记住密码的操作，不可排除记住密码的具体实现
     *
     * @param isRemember 是不是记住密码
     */
    public abstract void setRememberPassword(boolean isRemember);

    /**
     * 帮助反馈
     */
    public abstract void showHelp();

    /**
     * 移除已登录过的账号信息
     *
     * @param which 第几个账户
     */
    public abstract void removeCachedAccount(int which);

    /**
     * 读卡操作
     */
    public abstract void readCard();
}
