/*
 * Handles the reply to the password login posted by AccountLoginPresenterImpl.login. On success it
 * copies the first principal's attributes and ticket into UserSession, replaces the stored entry
 * for the login name, stores or clears the encrypted session according to the presenter's
 * rememberPassword, reloads the presenter's cached accounts, binds push to the user's gid and
 * tells the view. Error 20002 on a card-format name hands over to loginByCard; other codes and
 * request failures hide the loading view and show a message. Each branch first checks that the
 * view is still attached.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.AuthData;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.jni.NativeUtils;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.DesHexCipher;
import com.ralvano.etc2mobile.util.JsonUtil;
import com.ralvano.etc2mobile.util.PrefsUtil;

import org.apache.http.Header;

import cn.elvinia.pn.api.PushApi;

class LoginAuthCallback extends ObjectResponseHandler<AuthData> {
    final AccountLoginPresenterImpl presenter;
    final String loginName;
    final String password;

    LoginAuthCallback(AccountLoginPresenterImpl presenter, Class clazz, String loginName, String password) {
        super(clazz);
        this.presenter = presenter;
        this.loginName = loginName;
        this.password = password;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorInfo, AuthData authData) {
        if (presenter.getView() != null) {
            if (errorInfo.errorCode == 0) {
                presenter.getView().dissLoadingView();
                // 移除之前保存的原始数据
                presenter.loginModel.removeCachedAccount(presenter.context, loginName);
                // Only the first principal is read; st and loginName are then written onto that
                // same attributes object.
                UserSession.accountInfo = authData.stPrincipals.get(0).principal.attributes;
                UserSession.accountInfo.st = authData.stPrincipals.get(0).st;
                UserSession.accountInfo.loginName = loginName;
                if (presenter.rememberPassword) { // 新建原始数据
                    presenter.loginModel.saveCachedAccount(presenter.context, loginName, password);

                    // The session is turned into JSON and encrypted with DesHexCipher, using a key
                    // from NativeUtils, before it is stored under loginProperty. Without
                    // remembering, an empty string is stored there instead, and the account is
                    // cached with a null password.
                    String str = DesHexCipher.encrypt(NativeUtils.getKey(), JsonUtil.toJson(UserSession.accountInfo));
                    PrefsUtil.putString("loginProperty", str);
                } else {
                    presenter.loginModel.saveCachedAccount(presenter.context, loginName, null);
                    PrefsUtil.putString("loginProperty", "");
                }
                // 更新局部变量
                presenter.cachedAccounts = presenter.loadRecentAccounts();
                // 绑定用户
                PushApi.bind(presenter.context, UserSession.accountInfo.gid);
                presenter.getView().onLoginSuccess();
            } else if (errorInfo.errorCode == 20002) { // 账号密码错误
                // The loading view stays up on this path, because loginByCard sends another
                // request and RegistInfoCallback hides the view when that request returns.
                if (CardUtils.isCard1101Format(loginName)) { // 是否是速通卡
                    presenter.loginByCard(loginName);
                } else {
                    presenter.getView().dissLoadingView();
                    presenter.getView().onLoginFailed("输入的账号或密码错误，请重新输入！");
                }
            } else if (errorInfo.errorCode == 20008) { // 账号密码错误
                presenter.getView().dissLoadingView();
                presenter.getView().onLoginFailed("输入的账号或密码错误，请重新输入！");
            } else if (errorInfo.errorCode == 20010) { // 账号被锁定
                presenter.getView().dissLoadingView();
                presenter.getView().onLoginFailed("登录尝试次数过于频繁,请10分钟后重试！");
            } else {
                presenter.getView().dissLoadingView();
                presenter.getView().onLoginFailed("服务器繁忙，请稍后重试！");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseData, Throwable error) {
        // Any failed request gives the same busy message as an unknown error code.
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            presenter.getView().onLoginFailed("服务器繁忙，请稍后重试！");
        }
    }
}
