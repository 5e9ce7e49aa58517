/*
 * Dialog button handler that forwards a confirm click to the summary screen's submitOrder.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.DialogInterface;

class OrderSummarySubmitListener implements DialogInterface.OnClickListener {
    final OrderSummaryActivity activity;

	OrderSummarySubmitListener(OrderSummaryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitOrder();
	}
}
