/*
 * Closes the help popup of CardRechargeInputActivity when its dismiss view is tapped.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.view.View;

class CardRechargeInputDismissListener implements View.OnClickListener
{
	CardRechargeInputDismissListener(CardRechargeInputActivity activity)
	{
		this.activity = activity;
	}

	final CardRechargeInputActivity activity;

	@Override
	public void onClick(View v)
	{
		activity.helpPopup.dismiss();
	}

}
