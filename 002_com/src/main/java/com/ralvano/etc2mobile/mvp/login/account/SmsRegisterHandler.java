/*
 * Reports the reply to the SMS-token registration posted by RegisterAccountPresenter. It hides the
 * loading indicator and calls onRegisterAccountFinish once on the presenter's view, or does
 * nothing if the view is null.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class SmsRegisterHandler extends ObjectResponseHandler<Object> {
    final RegisterAccountPresenter presenter;

    SmsRegisterHandler(RegisterAccountPresenter presenter, Class<Object> dataClass) {
        super(dataClass);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, Object data) {
        if (null != presenter.getView()) {
            presenter.getView().dissLoadingView();
            // Codes 20108, 20110 and 20114 get fixed messages: an expired verification code, an
            // existing username and a bad username format. Any other nonzero code falls back to
            // the busy-server message, as a failed request does, instead of the server's text.
            if (error.errorCode == 0) {
                presenter.getView().onRegisterAccountFinish(true, "用户注册成功，请重新登录！");
            } else if (error.errorCode == 20108) {
                presenter.getView().onRegisterAccountFinish(false, "验证码失效，请重新获取！");
            } else if (error.errorCode == 20110) {
                presenter.getView().onRegisterAccountFinish(false, "用户名已经存在！");
            } else if (error.errorCode == 20114) {
                presenter.getView().onRegisterAccountFinish(false, "用户名格式错误！");
            } else {
                presenter.getView().onRegisterAccountFinish(false, "服务器繁忙，请稍后重试！");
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
