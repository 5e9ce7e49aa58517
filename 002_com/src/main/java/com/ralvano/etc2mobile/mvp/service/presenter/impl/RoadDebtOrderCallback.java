/*
 * Handles the response to the order-creation POST. If errorCode is 0, it opens the payment screen
 * with the returned order number and total under request code 102, which
 * RoadDebtPresenterImpl.onActivityResult later handles. Otherwise it shows the server's error
 * text, or a generic busy toast on a network failure. Each path first dismisses the loading view
 * shown before the request.
 */
package com.ralvano.etc2mobile.mvp.service.presenter.impl;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.RoadDebtOrderInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.mvp.other.view.impl.PaymentActivity;

import org.apache.http.Header;

/**
 * 提交订单.
 */
class RoadDebtOrderCallback extends ObjectResponseHandler<RoadDebtOrderInfo> {

    final RoadDebtPresenterImpl presenter;

    RoadDebtOrderCallback(RoadDebtPresenterImpl thePresenter, Class theClazz) {
        super(theClazz);
        presenter = thePresenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorInfo, RoadDebtOrderInfo roadDebtOrderInfo) {
        // The view may be gone by the time the response arrives; in that case nothing is done, not
        // even dismissing the loading view.
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();

            int errorCode = errorInfo.errorCode;
            if (errorCode == 0) {
                presenter.getView().switchPageForResult(PaymentActivity.getLaunchIntent(presenter.context, roadDebtOrderInfo.orderno, roadDebtOrderInfo.totalMoney),
                                                        102);
            } else {
                presenter.getView().showLongToast(errorInfo.errorInfo);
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
