package com.ralvano.etc2mobile.view.activity.service;

import android.content.DialogInterface;
import android.view.View;

import com.ralvano.etc2mobile.R;

/**
 * Positive-button handler of the filter-reset dialog on TrafficListActivity. It marks the
 * conditions as unchanged, hides the delete button, dims the confirm button and refreshes the
 * labels.
 */
class ResetFilterClickListener implements DialogInterface.OnClickListener
{
	ResetFilterClickListener(TrafficListActivity activity)
	{
		this.activity = activity;
	}

	final TrafficListActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.conditionsChanged = false;
		activity.deleteButton.setVisibility(View.INVISIBLE);
		// Both the background and text colour are set, giving the confirm button its inactive look
		// for unchanged conditions.
		activity.confirmButton.setBackgroundColor(activity.getResources().getColor(R.color.white_20));
		activity.confirmButton.setTextColor(activity.getResources().getColor(R.color.white75));
		activity.refreshLabels();
	}
}
