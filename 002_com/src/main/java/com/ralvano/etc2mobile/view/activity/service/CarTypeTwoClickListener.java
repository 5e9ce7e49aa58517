/*
 * Handles a tap on the second vehicle-type option of a car row, mirroring the type-1 listener with
 * the icons swapped. It stores carType 2 in the shared CarNumber, rebinds the row and refits the
 * plate list height in the activity.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.view.View;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.OrderInfo;

class CarTypeTwoClickListener implements View.OnClickListener
{
	CarTypeTwoClickListener(OnlineTransactFormActivity.CarNumberAdapter adapter,
							OnlineTransactFormActivity.ListItemViewHolder viewHolder, OrderInfo.CarNumber car)
	{
		this.formHolder = adapter;
		this.viewHolder = viewHolder;
		this.carNumber = car;
	}

	final OnlineTransactFormActivity.CarNumberAdapter formHolder;
	final OnlineTransactFormActivity.ListItemViewHolder viewHolder;
	final OrderInfo.CarNumber carNumber;


	@Override
	public void onClick(View v)
	{
		viewHolder.unitIcon.setImageResource(R.drawable.icon_checked_green);
		viewHolder.personalIcon.setImageResource(R.drawable.icon_unchecked_green);
		// The seat count resets to 0 only when switching from another type, so re-tapping type 2
		// keeps the current value.
		if (carNumber.carType != 2)
		{
			carNumber.carSeatsId = 0;
		}
		carNumber.carType = 2;
		// The caption changes to the load-weight label because type 2 reuses the same counter for
		// a different quantity.
		viewHolder.descText.setText("核定载重量");
		formHolder.bindItem(viewHolder, carNumber.carSeatsId, carNumber.carType, carNumber.car_PLATE_COLOR);
		formHolder.activity.fitListHeight(formHolder.activity.plateList);
	}

}
