/*
 * Turns the server's reply to the two-token registration request into one onRegisterAccountFinish
 * call on the presenter's view. It first hides the loading indicator that RegisterAccountPresenter
 * showed before posting.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class AccountRegisterHandler extends ObjectResponseHandler<Object> {
    final RegisterAccountPresenter presenter;

    AccountRegisterHandler(RegisterAccountPresenter presenter, Class<Object> dataClass) {
        super(dataClass);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, Object data) {
        // A null view means the reply has nothing left to update, so both callbacks drop it.
        if (null != presenter.getView()) {
            presenter.getView().dissLoadingView();
            // Only errorCode 0 counts as success. Any other code passes the server's own errorInfo
            // text through to the view unchanged.
            if (error.errorCode == 0) {
                presenter.getView().onRegisterAccountFinish(true, "用户注册成功，请重新登录！");
            } else {
                presenter.getView().onRegisterAccountFinish(false, error.errorInfo);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (null != presenter.getView()) {
            presenter.getView().dissLoadingView();
            presenter.getView().onRegisterAccountFinish(false, "服务器繁忙，请稍后重试！");
        }
    }
}
