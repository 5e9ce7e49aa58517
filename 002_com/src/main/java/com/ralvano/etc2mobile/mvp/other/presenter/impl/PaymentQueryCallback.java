/*
 * Handles the server's reply to PaymentPresenterImpl's request for payment data: with error code 0
 * the reply's text goes to payWithChannel together with the presenter's current payType, otherwise
 * the server's error text is toasted, and a network failure shows a busy message. Every path first
 * clears the loading view, and nothing runs once the view is gone.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class PaymentQueryCallback extends ObjectResponseHandler<Object> {

    final PaymentPresenterImpl presenter;

    PaymentQueryCallback(PaymentPresenterImpl presenter, Class clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorCode, Object response) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            if (errorCode.errorCode == 0) {
                presenter.payWithChannel(presenter.payType, response.toString());
            } else {
                presenter.getView().showLongToast(errorCode.errorInfo);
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
