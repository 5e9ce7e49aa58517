/*
 * Click listener for dialogs on CardRechargePayActivity. It always dismisses the dialog and then
 * moves on to the result screen only when it was built with finish set to true.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final CardRechargePayActivity activity;
	final boolean finishOnDismiss;
	
	DialogDismissListener(CardRechargePayActivity activity, boolean finish){
		this.activity = activity;
		finishOnDismiss = finish;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (finishOnDismiss)
			activity.goToResult();
	}

}
