/*
 * Keeps the recharge verify form's buttons in step with its two fields. The same watcher reacts to
 * edits in either field and reads both fields every time.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ralvano.etc2mobile.R;

class VerifyFormTextWatcher implements TextWatcher {

	final CardRechargeVerifyActivity activity;
	
	VerifyFormTextWatcher(CardRechargeVerifyActivity activity){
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

		// Reads both fields on each change, whichever one was edited, so a single watcher instance
		// can serve both inputs.
		String username = activity.usernameInput.getEditableText().toString();
		String phone = activity.phoneInput.getEditableText().toString();
		// Each field's delete icon follows only that field's emptiness.
		if (TextUtils.isEmpty(username))
			activity.userDeleteView.setVisibility(View.GONE);
		else
			activity.userDeleteView.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(phone))
			activity.phoneDeleteView.setVisibility(View.GONE);
		else
			activity.phoneDeleteView.setVisibility(View.VISIBLE);
		// Submit stays disabled and greyed only when both fields are empty; one filled field is
		// enough. This matches the rule behind the server's 4004 reply in CardVerifyCallback.
		if (TextUtils.isEmpty(username) && TextUtils.isEmpty(phone)) {
			activity.submitButton.setClickable(false);
			activity.submitButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.black20));
		} else {
			activity.submitButton.setClickable(true);
			activity.submitButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.green01));
		}
	}

}
