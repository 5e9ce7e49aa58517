/*
 * Dialog button handler that deletes the order at the list position fixed when the listener was
 * built, whichever button fires it.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.DialogInterface;

class OrderPositionClickListener implements DialogInterface.OnClickListener {
    private final OrderListActivity activity;
    private final int position;

    OrderPositionClickListener(OrderListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteOrder(position);
    }
}
