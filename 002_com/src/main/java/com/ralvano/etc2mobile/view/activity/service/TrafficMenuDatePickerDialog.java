package com.ralvano.etc2mobile.view.activity.service;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Date picker dialog for TrafficMenuTimeActivity whose stop step does nothing.
 */
class TrafficMenuDatePickerDialog extends DatePickerDialog
{
	TrafficMenuDatePickerDialog(TrafficMenuTimeActivity activity, Context content,
								DatePickerDialog.OnDateSetListener listener, int year, int month, int day)
	{
		super(content, listener, year, month, day);
		this.activity = activity;
	}

	final TrafficMenuTimeActivity activity;

	/**
	 * The empty body does not call super, so none of DatePickerDialog's own onStop behaviour runs
	 * when the dialog stops.
	 */
	@Override
	protected void onStop() {}

}
