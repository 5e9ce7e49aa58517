/*
 * Turns the typed recharge amount into payAmount on CardRechargePayActivity and shows or hides the
 * amount description to match. Each edit then calls selectAmount(true, payAmount) so the activity
 * can update its amount display.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class RechargeAmountWatcher implements TextWatcher {
	
	final CardRechargePayActivity activity;
	
	RechargeAmountWatcher(CardRechargePayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
		// Reads the field itself rather than arg0, and trims it, so input made only of spaces
		// counts as empty.
		if (TextUtils.isEmpty(activity.balanceInput.getText().toString().trim())) {
			activity.payAmount = 0;
			activity.balanceDescView.setVisibility(View.GONE);
		} else {
			// The trimmed text must parse as an int. It is multiplied by 100, so typing 25 sets
			// payAmount to 2500.
			activity.payAmount = Integer.parseInt(activity.balanceInput.getText()
					.toString().trim()) * 100;
			activity.balanceDescView.setVisibility(View.VISIBLE);
		}
		// Called on every change, including when the field is cleared and payAmount is 0.
		activity.selectAmount(true, activity.payAmount);
	}
}
