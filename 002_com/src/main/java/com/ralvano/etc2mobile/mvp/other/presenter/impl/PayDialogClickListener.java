/*
 * Click handler for the payment result dialog's button: it always dismisses the dialog and, only
 * when built with finishOnConfirm true, which showPaymentResult does for successful payments,
 * closes the view through finishView(true).
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import android.content.DialogInterface;

class PayDialogClickListener implements DialogInterface.OnClickListener {

    final PaymentPresenterImpl presenter;
    final boolean finishOnConfirm;

    PayDialogClickListener(PaymentPresenterImpl presenter, boolean finishOnConfirm) {
        this.presenter = presenter;
        this.finishOnConfirm = finishOnConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (finishOnConfirm) {
            presenter.getView().finishView(true);
        }
    }
}
