/*
 * Handles the response to the debt query GET. If errorCode is 0, it shows the plate and the amount
 * formatted from cents, disables the query action, and stores the debt on the presenter for a
 * later submit. On a server error or a network failure, it re-enables querying and shows a toast.
 * The loading view is dismissed first in every case where the view is still attached.
 */
package com.ralvano.etc2mobile.mvp.service.presenter.impl;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.RoadDebtInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.util.CardUtils;

import org.apache.http.Header;

/**
 * 欠费查询.
 */
class RoadDebtQueryCallback extends ObjectResponseHandler<RoadDebtInfo> {

    final RoadDebtPresenterImpl presenter;

    RoadDebtQueryCallback(RoadDebtPresenterImpl thePresenter, Class theClazz) {
        super(theClazz);
        presenter = thePresenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorInfo, RoadDebtInfo roadDebtInfo) {

        // When the view is detached, everything is skipped, so roadDebt stays unset and a later
        // submit builds the debt from the form.
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();

            int errorCode = errorInfo.errorCode;
            if (errorCode == 0) {
                presenter.getView().showRoadDebtInfo(roadDebtInfo.cardPlateNumber, CardUtils.formatCents(roadDebtInfo.debtPrice));
                presenter.getView().changeQueryStatus(false);
                // Stored after the display is updated; any later edit to a field clears it again
                // through onEditTextChanged.
                presenter.roadDebt = roadDebtInfo;
            } else {
                presenter.getView().changeQueryStatus(true);
                presenter.getView().showLongToast(errorInfo.errorInfo);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            presenter.getView().changeQueryStatus(true);
            presenter.getView().showLongToast("服务器繁忙，请稍后重试！");
        }
    }
}
