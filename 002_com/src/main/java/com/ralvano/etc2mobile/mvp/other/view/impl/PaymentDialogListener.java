/*
 * Dialog button listener that closes PaymentActivity whichever button is pressed, since the which
 * argument is not checked.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.content.DialogInterface;

class PaymentDialogListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PaymentDialogListener(PaymentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
