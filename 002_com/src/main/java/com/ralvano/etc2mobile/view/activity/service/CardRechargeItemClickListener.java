package com.ralvano.etc2mobile.view.activity.service;

import android.view.View;
import android.widget.AdapterView;

/**
 * Fills the card-number field from a tapped suggestion in CardRechargeInputActivity. It relies on
 * cardList positions matching the order of cacheCardNumbers.
 */
class CardRechargeItemClickListener implements AdapterView.OnItemClickListener
{
	CardRechargeItemClickListener(CardRechargeInputActivity activity)
	{
		this.activity = activity;
	}

	final CardRechargeInputActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The suggestion list is hidden first, then the chosen number is written in.
		activity.cardList.setVisibility(View.GONE);
		activity.cardNoInput.setText(activity.cacheCardNumbers.get(position));
		// The cursor moves to the end of the inserted text, so further typing appends to it.
		activity.cardNoInput.setSelection(activity.cardNoInput.getText().length());
	}
}
