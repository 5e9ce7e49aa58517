package com.ralvano.etc2mobile.view.activity.service;

import android.view.View;

import com.ralvano.etc2mobile.data.entity.OrderInfo;

/**
 * Raises the plate-colour value of one car row by one and rebinds the row. The value is stored on
 * the shared CarNumber.
 */
class PlateColorIncreaseListener implements View.OnClickListener
{
	PlateColorIncreaseListener(OnlineTransactFormActivity.CarNumberAdapter adapter,
							   OrderInfo.CarNumber car, OnlineTransactFormActivity.ListItemViewHolder holder)
	{
		this.formHolder = adapter;
		this.carNumber = car;
		this.viewHolder = holder;
	}

	final OnlineTransactFormActivity.CarNumberAdapter formHolder;
	final OrderInfo.CarNumber carNumber;
	final OnlineTransactFormActivity.ListItemViewHolder viewHolder;

	@Override
	public void onClick(View v)
	{
		// This listener checks no upper bound before incrementing, unlike the decrease listener,
		// which stops at 0.
		carNumber.car_PLATE_COLOR++;
		formHolder.bindItem(viewHolder, carNumber.carSeatsId, carNumber.carType, carNumber.car_PLATE_COLOR);
	}

}
