package com.ralvano.etc2mobile.view.activity.service;

import android.view.View;

import com.ralvano.etc2mobile.data.entity.OrderInfo;

/**
 * Lowers the plate-colour value of one car row by one and rebinds the row through the adapter. The
 * value is stored on the shared CarNumber.
 */
class PlateColorDecreaseListener implements View.OnClickListener
{
	PlateColorDecreaseListener(OnlineTransactFormActivity.CarNumberAdapter adapter,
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
		// The value stops at 0, so a tap at 0 changes nothing and skips the rebind. For example, 1
		// becomes 0, and a further tap at 0 is ignored.
		if (carNumber.car_PLATE_COLOR != 0)
		{
			carNumber.car_PLATE_COLOR--;
			formHolder.bindItem(viewHolder, carNumber.carSeatsId, carNumber.carType, carNumber.car_PLATE_COLOR);
		}
	}

}
