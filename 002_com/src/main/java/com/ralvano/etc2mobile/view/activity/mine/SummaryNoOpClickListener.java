/*
 * Dialog button handler for the order summary screen whose onClick is empty, so pressing that
 * button changes no activity state.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.DialogInterface;

class SummaryNoOpClickListener implements DialogInterface.OnClickListener {
    private final OrderSummaryActivity activity;

    SummaryNoOpClickListener(OrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //NOOP
    }
}
