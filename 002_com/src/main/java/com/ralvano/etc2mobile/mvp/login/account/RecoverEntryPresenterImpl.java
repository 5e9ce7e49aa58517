/*
 * Drives the first step of password recovery: it checks that the entered account looks like a card
 * number, phone number or user name, then requests a password token for it. LookupAccountCallback
 * and RecoverPasswordCallback write recoverType and passwordToken back here, with 1 for the token
 * path and 2 for the alias path. goResetPassword and goRegister forward those values and the
 * account to the next page, so they have values to pass only after one of the callbacks has run.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import android.text.TextUtils;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.RegistAccountInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.login.presenter.RecoverEntryPresenter;
import com.ralvano.etc2mobile.util.CardUtils;

import java.util.HashMap;

public class RecoverEntryPresenterImpl extends RecoverEntryPresenter {
    String passwordToken;
    int recoverType;
    private String accountName;

    private void lookupAccount(String account) {
        getView().showLoadingView();
        HttpRequestDao.get(context, ApiUrls.passwordTokenUrl(account), new LookupAccountCallback(this, HashMap.class, account));
    }

    /**
     * Second attempt, used by LookupAccountCallback on codes 20301 or 20302: queries by alias
     * account, with RecoverPasswordCallback handling the reply.
     */
    final void checkAliasAccount(String account) {
        RequestParams params = new RequestParams();
        params.putParam("aliasAccount", account);
        HttpRequestDao.get(context, ApiUrls.resetPasswordUrl, params, new RecoverPasswordCallback(this, RegistAccountInfo.class));
    }

    @Override
    public void cleanField(int fieldType) {
        getView().onEditTextFormClean(fieldType);
    }

    @Override
    public void onTextChanged(int fieldType, String content) {
        // Both the field state and the whole-form state follow whether the current text is
        // non-empty.
        getView().onEditTextFormVerified(fieldType, !TextUtils.isEmpty(content));
        getView().onTotalFormVerified(!TextUtils.isEmpty(content));
    }

    @Override
    public void submitAccount(String account) {
        if (!CardUtils.isLoginIdentifier(account)) { // 判断是不是合规的账号信息
            getView().showLongToast("请输入正确20位速通卡号、11位手机号或用户名！");
        } else {
            // Kept for goResetPassword and goRegister, which pass it to the next page.
            accountName = account;
            lookupAccount(account);
        }
    }

    @Override
    public void goResetPassword(String identifyCode) {
        getView().onSwitchResetPasswordPage(recoverType, accountName, identifyCode, passwordToken);
    }

    @Override
    public void goRegister(String tokenId) {
        getView().onSwitchRegisterAccountPage(recoverType, accountName, tokenId, passwordToken);
    }
}
