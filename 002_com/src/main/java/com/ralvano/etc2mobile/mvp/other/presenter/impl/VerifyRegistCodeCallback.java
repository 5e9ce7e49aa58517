/*
 * Interprets the reply to the registration-flow code check sent by
 * SmsCodePresenter.verifyRegistCode. Whenever a view exists, it hides the loading view and makes
 * exactly one onVeritySmsCodeFinish call. That call carries either the success flag with a token
 * or the failure flag with a message.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import java.util.HashMap;

import org.apache.http.Header;

class VerifyRegistCodeCallback extends ObjectResponseHandler<HashMap> {

    final SmsCodePresenter presenter;

    VerifyRegistCodeCallback(SmsCodePresenter presenter, Class<HashMap> clazz) {
        super(clazz);

        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo info, HashMap hashMap) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            if (info.errorCode == 0) {
                // On success the second argument is the messagetokenId value from the reply map
                // rather than a message text.
                presenter.getView().onVeritySmsCodeFinish(true, hashMap.get("messagetokenId").toString());
            } else if (info.errorCode == 4004) {
                presenter.getView().onVeritySmsCodeFinish(false, "验证码失效！");
            } else if (info.errorCode == 4005) {
                presenter.getView().onVeritySmsCodeFinish(false, "验证码错误！");
            } else {
                presenter.getView().onVeritySmsCodeFinish(false, "服务器繁忙，请稍后重试！");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Transport failures are reported the same way as an unknown error code.
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            presenter.getView().onVeritySmsCodeFinish(false, "服务器繁忙，请稍后重试！");
        }
    }
}
