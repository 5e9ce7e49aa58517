/*
 * Dialog button handler for the appointment screen that calls initButtonStatus on the activity for
 * any button pressed, changing nothing else.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.DialogInterface;

class RefreshButtonsOnClickListener implements DialogInterface.OnClickListener {
    private final OrderAppointmentSelectActivity activity;

    RefreshButtonsOnClickListener(OrderAppointmentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.initButtonStatus();
    }
}
