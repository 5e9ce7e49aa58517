/*
 * Handles the reply to PhoneVerifyPresenter's account lookup by hiding the loading indicator and
 * reporting the outcome to the presenter's view. On errorCode 0 it moves on with register type 1,
 * the number stored by verifyAccount and RecoverPasswordPresenter.RECOVER_TYPE. Code 20109 gets
 * the already-registered message, and every other code gets the generic busy-server message, as a
 * failed request does.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.mvp.login.presenter.RecoverPasswordPresenter;

import org.apache.http.Header;

class PhoneVerifyHandler extends ObjectResponseHandler<Object> {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyHandler(PhoneVerifyPresenter presenter, Class<Object> dataClass) {
        super(dataClass);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, Object data) {
        if (null != presenter.getView()) {
            presenter.getView().dissLoadingView();
            if (error.errorCode == 0) {
                // presenter.phoneNumber is set in verifyAccount before the request goes out, so it
                // matches the number that was looked up.
                presenter.getView().onVerifyPhoneSuccess(1, presenter.phoneNumber, RecoverPasswordPresenter.RECOVER_TYPE);
            } else if (error.errorCode == 20109) {
                presenter.getView().onVerifyPhoneFailed("该手机号已经注册过！");
            } else {
                presenter.getView().onVerifyPhoneFailed("服务器繁忙，请稍后重试！");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (null != presenter.getView()) {
            presenter.getView().dissLoadingView();
            presenter.getView().onVerifyPhoneFailed("服务器繁忙，请稍后重试！");
        }
    }
}
