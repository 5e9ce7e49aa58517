/*
 * Dialog button handler that opens the activity's date picker at the date given at construction,
 * then dismisses the dialog that offered it.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.DialogInterface;

import java.util.Date;

class DateSelectConfirmListener implements DialogInterface.OnClickListener {
    private final OrderAppointmentSelectActivity activity;
    private final Date date;

    DateSelectConfirmListener(OrderAppointmentSelectActivity activity, Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showDatePicker(date);
        dialog.dismiss();
    }
}
