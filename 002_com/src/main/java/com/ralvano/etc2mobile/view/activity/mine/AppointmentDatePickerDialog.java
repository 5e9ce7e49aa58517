/*
 * Date picker dialog for the appointment screen that re-evaluates the activity's button state
 * whenever the dialog stops.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.app.DatePickerDialog;
import android.content.Context;

class AppointmentDatePickerDialog extends DatePickerDialog {
    private final OrderAppointmentSelectActivity activity;

    AppointmentDatePickerDialog(OrderAppointmentSelectActivity activity, Context context, OnDateSetListener callBack,
                                int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        this.activity = activity;
    }

    /**
     * Runs on every stop of the dialog, whether a date was set or it was cancelled, so the buttons
     * match the latest selection.
     */
    @Override
    protected void onStop() {
        activity.initButtonStatus();
    }
}
