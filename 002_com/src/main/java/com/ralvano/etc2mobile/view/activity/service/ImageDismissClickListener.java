/*
 * Closes the help popup of OnlineTransactImageActivity when its dismiss view is tapped.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.view.View;

class ImageDismissClickListener implements View.OnClickListener
{
	ImageDismissClickListener(OnlineTransactImageActivity activity)
	{
		this.activity = activity;
	}

	final OnlineTransactImageActivity activity;

	@Override
	public void onClick(View v)
	{
		activity.helpPopup.dismiss();
	}
}
