/*
 * Handles the SMS-based reset sent by ResetPasswordPresenterImpl.resetBySms. The reply body is
 * ignored and only the error code counts: 0 reports success and asks the user to log in again,
 * 20306 and every other code report failure with different texts, and failed requests give the
 * busy message. Nothing happens once the view has detached.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class ResetPasswordCallback extends ObjectResponseHandler<Object> {
    final ResetPasswordPresenterImpl presenter;

    ResetPasswordCallback(ResetPasswordPresenterImpl presenter, Class clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorInfo, Object data) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            if (errorInfo.errorCode == 0) {
                presenter.getView().onResetPasswordSuccess("修改密码成功，请重新登录！");
            } else if (errorInfo.errorCode == 20306) {
                presenter.getView().onResetPasswordFailed("修改密码失败，请稍后重试！");
            } else {
                presenter.getView().onResetPasswordFailed("服务器繁忙，请稍后重试！");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseData, Throwable error) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            presenter.getView().onResetPasswordFailed("服务器繁忙，请稍后重试！");
        }
    }
}
