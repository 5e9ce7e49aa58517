/*
 * Closes the help popup of CardRechargeActivity when its dismiss view is tapped.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.view.View;

class CardRechargeDismissListener implements View.OnClickListener
{
	CardRechargeDismissListener(CardRechargeActivity activity)
	{
		this.activity = activity;
	}

	final CardRechargeActivity activity;

	@Override
	public void onClick(View v)
	{
		activity.helpPopup.dismiss();
	}
}
