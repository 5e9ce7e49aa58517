/*
 * Row click handler on the appointment screen. It opens the selection screen for one car number
 * and waits for a result, passing the car, its list position, the order number and the token.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.Intent;
import android.view.View;

import com.ralvano.etc2mobile.data.entity.OrderInfo;

class CarNumberClickListener implements View.OnClickListener {
    final OrderAppointmentActivity activity;
    final OrderInfo.CarNumber number;
    final int position;

	CarNumberClickListener(OrderAppointmentActivity activity, OrderInfo.CarNumber number, int position) {
		super();
		this.activity = activity;
		this.number = number;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(activity.getApplicationContext(), OrderAppointmentSelectActivity.class);
		i.putExtra("carNumber", number);
		i.putExtra("postion", position);
		i.putExtra("orderNo", activity.orderInfo.order_no);
		i.putExtra("tokenId", activity.tokenId);
		// The request code tells the result handler which case returned: 1111 when the car has no
		// booking result yet, and 1112 when it has one. The position extra is keyed "postion", and
		// any reader must use that spelling.
		if(number.bookResult == null) {
			activity.startActivityForResult(i, 1111);
		}else {
			activity.startActivityForResult(i, 1112);
		}
	}
}
