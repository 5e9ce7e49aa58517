/*
 * Declares the storage and checks the login presenters use: saving an account by user name with an
 * optional password, removing one by name, listing them, and checking credentials before any
 * request. validateCredentials returns a message to show, or null when the input passes.
 */
package com.ralvano.etc2mobile.mvp.login.model;

import android.content.Context;

import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.mvp.base.model.DataModel;

import java.util.List;

public interface LoginModel extends DataModel {
    /**
     * 保存登录时存在本地的账号信息
     */
    void saveCachedAccount(Context context, String username, String password);

    /**
     * 移除指定的保存的登录信息
     *
     * @param username 要移除的账号
     */
    void removeCachedAccount(Context context, String username);

    /**
     * 获取登录信息是否合乎规则
     *
     * @param username 账号
     * @param password 密码
     */
    String validateCredentials(String username, String password);

    /**
     * 获取已经登录过的账号信息
     */
    List<AccountInfo> getCachedAccounts(Context context);
}
