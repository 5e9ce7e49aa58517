/*
 * Dialog button handler for the order summary screen that calls deleteOrder on the activity,
 * whatever button index is passed.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.DialogInterface;

class DeleteOrderClickListener implements DialogInterface.OnClickListener {
    private final OrderSummaryActivity activity;

    DeleteOrderClickListener(OrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteOrder();
    }
}
