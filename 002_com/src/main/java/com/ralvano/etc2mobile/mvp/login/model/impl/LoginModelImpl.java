/*
 * Implements LoginModel on top of AccountDao. The store is created from the Context given to the
 * first storage call and reused afterwards, so later context arguments are ignored.
 * validateCredentials needs no storage: it returns a message for an empty name, otherwise one for
 * an empty password, and null when both are filled.
 */
package com.ralvano.etc2mobile.mvp.login.model.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ralvano.etc2mobile.data.local.AccountDao;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.mvp.login.model.LoginModel;

import java.util.List;

public class LoginModelImpl implements LoginModel {
    /**
     * Null until the first storage call creates it.
     */
    private AccountDao accountStore;

    @Override
    public String validateCredentials(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            return "用户名不能为空";
        } else if (TextUtils.isEmpty(password)) {
            return "密码不能为空";
        } else {
            return null;
        }
    }

    @Override
    public List<AccountInfo> getCachedAccounts(Context context) {
        if (accountStore == null) {
            accountStore = new AccountDao(context);
        }
        return accountStore.getAllAccounts();
    }

    @Override
    public void removeCachedAccount(Context context, String username) {
        if (accountStore == null) {
            accountStore = new AccountDao(context);
        }
        accountStore.deleteAccount(username);
    }

    @Override
    public void saveCachedAccount(Context context, String username, String password) {
        if (accountStore == null) {
            accountStore = new AccountDao(context);
        }
        accountStore.addAccount(username, password);
    }
}
