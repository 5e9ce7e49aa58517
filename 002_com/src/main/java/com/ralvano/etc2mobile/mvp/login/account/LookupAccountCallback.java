/*
 * Handles the password-token lookup sent by RecoverEntryPresenterImpl.lookupAccount. A code 0
 * reply that carries both passwordToken and mobileNo sets the presenter's recoverType to 1 and its
 * passwordToken, then moves the view on with the mobile number. Codes 20301 and 20302 retry the
 * same account through checkAliasAccount. Any other reply, including code 0 with a field missing,
 * shows a busy message.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.util.CommonUtil;

import java.util.HashMap;

import org.apache.http.Header;

class LookupAccountCallback extends ObjectResponseHandler<HashMap> {
    final RecoverEntryPresenterImpl presenter;
    final String account;

    LookupAccountCallback(RecoverEntryPresenterImpl presenter, Class clazz, String account) {
        super(clazz);
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorInfo, HashMap data) {
        if (presenter.getView() != null) {
            // Both map entries must be present, because toString is called on each of them below.
            if (errorInfo.errorCode == 0 && data.get("passwordToken") != null && data.get("mobileNo") != null) {
                presenter.getView().dissLoadingView();
                presenter.recoverType = 1;
                presenter.passwordToken = data.get("passwordToken").toString();
                presenter.getView().onRecoverPasswordSuccess(presenter.recoverType, data.get("mobileNo").toString(), presenter.passwordToken, CommonUtil.toSwitchCode(presenter.recoverType));
            } else if (errorInfo.errorCode == 20301 || errorInfo.errorCode == 20302) {
                // The loading view is not hidden here; RecoverPasswordCallback hides it when the
                // alias request returns.
                presenter.checkAliasAccount(account);
            } else {
                presenter.getView().dissLoadingView();
                presenter.getView().showLongToast("服务器繁忙，请稍后重试！");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            presenter.getView().showLongToast("服务器繁忙，请稍后重试！");
        }
    }
}
