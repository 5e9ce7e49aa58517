package com.ralvano.etc2mobile.view.activity.service;

import android.view.View;

import com.ralvano.etc2mobile.data.entity.OrderInfo;

/**
 * Steps the row's seat id down by one and rebinds the row.
 */
class SeatsDecreaseListener implements View.OnClickListener
{
	SeatsDecreaseListener(OnlineTransactFormActivity.CarNumberAdapter adapter,
						  OrderInfo.CarNumber car, OnlineTransactFormActivity.ListItemViewHolder holder) {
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
		// Stops at 0, so the seat id never goes negative; at 0 a click does nothing, not even a
		// rebind.
		if (carNumber.carSeatsId != 0)
		{
			carNumber.carSeatsId--;
			formHolder.bindItem(viewHolder, carNumber.carSeatsId, carNumber.carType, carNumber.car_PLATE_COLOR);
		}
	}
}
