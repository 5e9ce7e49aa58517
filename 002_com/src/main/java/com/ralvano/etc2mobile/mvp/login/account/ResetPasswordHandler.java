/*
 * Reports the outcome of a password-reset request to ResetPasswordPresenterImpl's view after
 * hiding the loading indicator. errorCode 0 calls onResetPasswordSuccess. Any other code calls
 * onResetPasswordFailed with the server's errorInfo, and a failed request calls it with the
 * generic busy-server message. Nothing happens when the view is null.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class ResetPasswordHandler extends ObjectResponseHandler<Object> {
    final ResetPasswordPresenterImpl presenter;

    ResetPasswordHandler(ResetPasswordPresenterImpl presenter, Class<Object> dataClass) {
        super(dataClass);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, Object data) {
        if (null != presenter.getView()) {
            presenter.getView().dissLoadingView();
            if (error.errorCode == 0) {
                presenter.getView().onResetPasswordSuccess("修改密码成功，请重新登录！");
            } else {
                presenter.getView().onResetPasswordFailed(error.errorInfo);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (null != presenter.getView()) {
            presenter.getView().dissLoadingView();
            presenter.getView().onResetPasswordFailed("服务器繁忙，请稍后重试！");
        }
    }
}
