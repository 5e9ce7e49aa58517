/*
 * Shows each cached card number string as one row of the card-number drop-down on the recharge
 * input screen. The base SimpleAdapter calls bindViewHolder once for each item, and that method
 * writes the string into the row's tv_account_name view.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.Context;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.adapter.SimpleAdapter;
import com.ralvano.etc2mobile.mvp.base.adapter.ViewHolder;

/**
 *	充值输入卡号-Spinner编辑框的适配器
 */
class CacheAccountAdapter extends SimpleAdapter<String> {
	
	/**
	 * Stored by the constructor; bindViewHolder does not read it.
	 */
	final CardRechargeInputActivity activity;
	
	CacheAccountAdapter(
			CardRechargeInputActivity activity,
			Context context, int layoutID){
		super(context, layoutID);
		this.activity = activity;
	}
	
	@Override
	protected void bindViewHolder(ViewHolder viewHolder, String item) {
		// The item is shown exactly as stored, with no formatting.
		viewHolder.setText2(R.id.tv_account_name, item);
	}

}
