/*
 * Handles the card registration query sent by AccountLoginPresenterImpl.loginByCard after a failed
 * password login. Code 4101 reports that the card must be registered first. Code 4102 stores
 * registTokenId and registType 2 on the presenter, for onSwitchRegisterPage to forward later, and
 * tells the view the card is not registered, with the mobile number and a status code. Any other
 * code, 0 included, shows the server's errorInfo text; failed requests show a busy message.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.RegistAccountInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.util.CommonUtil;

import org.apache.http.Header;

class RegistInfoCallback extends ObjectResponseHandler<RegistAccountInfo> {
    final AccountLoginPresenterImpl presenter;

    RegistInfoCallback(AccountLoginPresenterImpl presenter, Class clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorInfo, RegistAccountInfo registInfo) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            if (errorInfo.errorCode == 4101) {
                presenter.getView().onLoginFailed("速通卡类型为个人，先注册再绑定！");
            } else if (errorInfo.errorCode == 4102) {
                presenter.registTokenId = registInfo.registTokenId;
                presenter.registType = 2;
                presenter.getView().onLoginNotRegister(presenter.registType, registInfo.etcUserInfo.mobileNo, presenter.registTokenId, CommonUtil.toStatusCode(presenter.registType));
            } else {
                presenter.getView().onLoginFailed(errorInfo.errorInfo);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseData, Throwable error) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            presenter.getView().onLoginFailed("服务器繁忙，请稍后重试！");
        }
    }
}
