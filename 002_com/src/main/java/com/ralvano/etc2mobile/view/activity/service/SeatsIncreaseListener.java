package com.ralvano.etc2mobile.view.activity.service;

import android.view.View;

import com.ralvano.etc2mobile.data.entity.OrderInfo;

/**
 * Steps the row's seat id up by one and rebinds the row.
 */
class SeatsIncreaseListener implements View.OnClickListener
{
	SeatsIncreaseListener(OnlineTransactFormActivity.CarNumberAdapter adapter,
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
		// No upper limit is enforced here, so bindItem receives whatever value each click
		// produces.
		carNumber.carSeatsId++;
		formHolder.bindItem(viewHolder, carNumber.carSeatsId, carNumber.carType, carNumber.car_PLATE_COLOR);
	}
}
