/*
 * Filters the recharge screen's card-number suggestions as the user types, and switches the delete
 * and submit buttons on or off to match. It works on state owned by CardRechargeInputActivity.
 * boundCardNumbers is the full list of the user's cards, and cacheCardNumbers is the filtered list
 * that gets shown. Only onTextChanged does any work, so the list and buttons are refreshed on
 * every edit.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ralvano.etc2mobile.R;

/**
 *	充值输入卡号-Spinner编辑框的缓存Watch
 */
class CacheAccountTextWatcher implements TextWatcher {
	
	final CardRechargeInputActivity activity;
	
	 CacheAccountTextWatcher(CardRechargeInputActivity activity){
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
		
		// Empty input restores the full bound list, hides the delete button and greys out the
		// submit button so it cannot be clicked.
		if (arg0 == null || arg0.length() == 0) {
			
			activity.cacheCardNumbers.clear();
			activity.cacheCardNumbers.addAll(activity.boundCardNumbers);
			activity.showCacheAccountView(activity.boundCardNumbers);
			activity.deleteButton.setVisibility(View.GONE);
			activity.submitButton.setClickable(false);
			activity.submitButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.black20));
		} else {
			
			activity.deleteButton.setVisibility(View.VISIBLE);
			activity.submitButton.setClickable(true);
			activity.submitButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.green01));
			// The filtered list is rebuilt from scratch on each edit, so earlier matches never
			// build up.
			activity.cacheCardNumbers.clear();

			// Prefix match. With bound cards "1234" and "1299", typing "12" keeps both and typing
			// "123" keeps only "1234".
			for (String cacheNumber : activity.boundCardNumbers)
				if (cacheNumber.startsWith(arg0.toString()))
					activity.cacheCardNumbers.add(cacheNumber);

			// When the only match equals the typed text exactly (typing "1234" in the example
			// above), the suggestion would just repeat the input, so the list is hidden. If "123"
			// matches only "1234", the list stays visible.
			if (activity.cacheCardNumbers.size() == 1
					&& activity.cacheCardNumbers.get(0).equals(
							arg0.toString())) {
				activity.cardList.setVisibility(View.GONE);
			} else {
				activity.showCacheAccountView(activity.cacheCardNumbers);
			}
		}
	}

}
