/*
 * Bridges the BaiduPay SDK's PayCallBack to PaymentPresenterImpl: each pay result's status code
 * and message go to handleBihuResult, and isHideLoadingDialog returns false.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import com.baidu.android.pay.PayCallBack;

class PayCallbackAdapter implements PayCallBack {
    final PaymentPresenterImpl presenter;

    PayCallbackAdapter(PaymentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isHideLoadingDialog() {
        return false;
    }

    @Override
    public void onPayResult(int statusCode, String msg) {
        presenter.handleBihuResult(statusCode, msg);
    }
}
