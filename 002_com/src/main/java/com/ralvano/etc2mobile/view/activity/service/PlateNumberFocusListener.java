package com.ralvano.etc2mobile.view.activity.service;

import android.view.View;
import android.widget.Toast;

/**
 * Checks the plate-number field of a car row when it loses focus, and toasts a warning if the text
 * fails the plate pattern.
 */
class PlateNumberFocusListener implements View.OnFocusChangeListener
{
	PlateNumberFocusListener(OnlineTransactFormActivity.CarNumberAdapter adapter,
							 OnlineTransactFormActivity.ListItemViewHolder viewHolder)
	{
		this.formHolder = adapter;
		this.plateHolder = viewHolder;
	}

	final OnlineTransactFormActivity.CarNumberAdapter formHolder;
	final OnlineTransactFormActivity.ListItemViewHolder plateHolder;

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Gaining focus is ignored; only leaving the field triggers validation.
		if (!hasFocus)
		{
			String plateNumberStr = plateHolder.plateEdit.getText().toString();
			// One CJK ideograph, then 6 to 9 letters, digits, underscores or ideographs, so 7 to
			// 10 characters in total. An ideograph followed by "AB12345" passes; "AB12345" alone
			// fails.
			String regex = "^[\u4E00-\u9FA5]{1}[A-Za-z_0-9\u4E00-\u9FA5]{6,9}$";
			if (plateNumberStr == null || !plateNumberStr.matches(regex))
			{
				Toast.makeText(formHolder.activity.mApplication, "车牌号输入不合法", Toast.LENGTH_LONG).show();
			}
		}
	}
}
