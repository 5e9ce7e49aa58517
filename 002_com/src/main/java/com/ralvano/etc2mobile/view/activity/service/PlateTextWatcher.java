package com.ralvano.etc2mobile.view.activity.service;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvano.etc2mobile.data.entity.OrderInfo;

/**
 * Keeps a plate row's typed text in its CarNumber, so the duplicate-plate check compares each
 * row against what the other rows hold.
 */
class PlateTextWatcher implements TextWatcher
{
	PlateTextWatcher(OnlineTransactFormActivity.CarNumberAdapter adapter, OrderInfo.CarNumber car)
	{
		this.formHolder = adapter;
		this.carNumber = car;
	}

	final OnlineTransactFormActivity.CarNumberAdapter formHolder;
	final OrderInfo.CarNumber carNumber;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		carNumber.car_NO = s.toString().trim();
	}
}
