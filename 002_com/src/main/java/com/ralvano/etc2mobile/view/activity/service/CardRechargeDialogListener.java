/*
 * Confirms the "pending load" alert raised by CardRechargeHandler and opens
 * CardRechargeLoadActivity. It passes on the Bundle that came with the handler's message.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class CardRechargeDialogListener implements DialogInterface.OnClickListener
{
	CardRechargeDialogListener(CardRechargeHandler handler, Bundle bundle)
	{
		this.handler = handler;
		this.bundle = bundle;
	}

	final CardRechargeHandler handler;
	final Bundle bundle;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(handler.activity.mApplication, CardRechargeLoadActivity.class);
		// The bundle is nested under the "bundle" key rather than merged, so the receiving
		// activity must read it back by that key.
		intent.putExtra("bundle", bundle);
		handler.activity.startActivity(intent);
	}
}
