/*
 * Cancel handler for a dialog on the appointment screen, so that dismissing the dialog without a
 * button still re-runs initButtonStatus.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.DialogInterface;

class RefreshButtonsOnCancelListener implements DialogInterface.OnCancelListener {
    private final OrderAppointmentSelectActivity activity;

    RefreshButtonsOnCancelListener(OrderAppointmentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.initButtonStatus();
    }
}
