package com.ralvano.etc2mobile.view.activity.service;

/**
 * Runnable that shows the help popup of CardRechargeActivity when it runs.
 */
class CardRechargeRunnable implements Runnable
{
	CardRechargeRunnable(CardRechargeActivity activity)
	{
		this.activity = activity;
	}

	final CardRechargeActivity activity;

	@Override
	public void run()
	{
		activity.showHelpPopup();
	}
}
