package com.ralvano.etc2mobile.view.activity.service;

import android.content.DialogInterface;

/**
 * Button handler for a dialog on AlipayPayActivity that closes the dialog and then finishes the
 * activity.
 */
class PayCloseClickListener implements DialogInterface.OnClickListener
{
	PayCloseClickListener(AlipayPayActivity activity)
	{
		this.activity = activity;
	}

	final AlipayPayActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.finish();
	}
}
