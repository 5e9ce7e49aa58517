/*
 * Handles the reply to the registration-flow SMS send that SmsCodePresenter starts. On errorCode 0
 * it starts the presenter's 120-second countdown. On any other code, or on a transport failure, it
 * passes true with the resend text to onTimerStatusChange and reports a failed check with the busy
 * message.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class SendRegistSmsCallback extends ObjectResponseHandler<Object> {

    final SmsCodePresenter presenter;

    SendRegistSmsCallback(SmsCodePresenter presenter, Class<Object> clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo info, Object object) {
        // If getView() returns null the reply is dropped, and neither the countdown nor any view
        // update happens.
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            if (info.errorCode == 0) {
                // countDownTimer is package-private in the presenter so this callback can start
                // it.
                presenter.countDownTimer.start();
            } else {
                presenter.getView().onTimerStatusChange(true, "重新获取验证码");
                presenter.getView().onVeritySmsCodeFinish(false, "服务器繁忙，请稍后重试！");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            presenter.getView().onTimerStatusChange(true, "重新获取验证码");
            presenter.getView().onVeritySmsCodeFinish(false, "服务器繁忙，请稍后重试！");
        }
    }
}
