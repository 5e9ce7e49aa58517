/*
 * Handles the alias-account lookup sent by RecoverEntryPresenterImpl.checkAliasAccount. Codes 0
 * and 4102 both store the returned registTokenId as the presenter's passwordToken and set
 * recoverType to 2. Code 0 continues to the reset flow with a switch code, while 4102 goes to the
 * registration flow with a status code; both pass the mobile number from etcUserInfo. Code 5102
 * shows a fixed message, other codes show the server's own errorInfo text, and failed requests
 * show a busy message. When the view is attached, the loading view is hidden first in every case.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.RegistAccountInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.util.CommonUtil;

import org.apache.http.Header;

class RecoverPasswordCallback extends ObjectResponseHandler<RegistAccountInfo> {
    final RecoverEntryPresenterImpl presenter;

    RecoverPasswordCallback(RecoverEntryPresenterImpl presenter, Class clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorInfo, RegistAccountInfo data) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            if (errorInfo.errorCode == 0) {
                presenter.passwordToken = data.registTokenId;
                presenter.recoverType = 2;
                presenter.getView().onRecoverPasswordSuccess(presenter.recoverType, data.etcUserInfo.mobileNo, presenter.passwordToken, CommonUtil.toSwitchCode(presenter.recoverType));
            } else if (errorInfo.errorCode == 4102) {
                presenter.passwordToken = data.registTokenId;
                presenter.recoverType = 2;
                presenter.getView().onRecoverPasswordRegister(presenter.recoverType, data.etcUserInfo.mobileNo, presenter.passwordToken, CommonUtil.toStatusCode(presenter.recoverType));
            } else if (errorInfo.errorCode == 5102) {
                presenter.getView().showLongToast("卡帐信息已变更或速通卡已被注销！");
            } else {
                presenter.getView().showLongToast(errorInfo.errorInfo);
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
