/*
 * Confirm-button listener for the "auto load failed" dialog raised by CardRechargePayHandler. It
 * opens CardRechargeLoadActivity with the prepared card and amount Bundle and closes the pay
 * screen.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class LoadActivityLaunchListener implements DialogInterface.OnClickListener {
	/**
	 * Only used to reach the pay activity through handler.activity.
	 */
	final CardRechargePayHandler handler;
	final Bundle bundle;
	
	LoadActivityLaunchListener(CardRechargePayHandler handler, Bundle bundle){
		this.handler = handler;
		this.bundle = bundle;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(
				handler.activity.mApplication, CardRechargeLoadActivity.class);
		intent.putExtra("bundle", bundle);
		handler.activity.startActivity(intent);
		// Finishing the pay screen means the back key from the load screen does not return to it.
		handler.activity.finish();
	}
}
