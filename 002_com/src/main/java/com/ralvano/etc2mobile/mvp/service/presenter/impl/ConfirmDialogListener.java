/*
 * Keeps the deal number, plate number and amount that submitPayment validated when it built the
 * confirm dialog. When the confirm button is clicked, it hands these values to the presenter's
 * static submitOrder, which sends the order request.
 */
package com.ralvano.etc2mobile.mvp.service.presenter.impl;

import android.content.DialogInterface;

/**
 * 提交确认.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final RoadDebtPresenterImpl presenter;
    final String dealNo;
    final String cardPlateNumber;
    final String amount;

    ConfirmDialogListener(RoadDebtPresenterImpl presenter, String dealNo, String cardPlateNumber, String amount) {
        this.presenter = presenter;
        this.dealNo = dealNo;
        this.cardPlateNumber = cardPlateNumber;
        this.amount = amount;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RoadDebtPresenterImpl.submitOrder(presenter, dealNo, cardPlateNumber, amount);
    }
}
