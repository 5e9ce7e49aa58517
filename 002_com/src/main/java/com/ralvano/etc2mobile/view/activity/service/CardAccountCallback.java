/*
 * Receives the card-account list from an HTTP list request and hands it to
 * TrafficMenuItemActivity. On success the list is shown; otherwise the server's error text is
 * toasted.
 */
package com.ralvano.etc2mobile.view.activity.service;

import com.ralvano.etc2mobile.data.entity.CardAccountInfo;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.util.HttpTaskHelper;

import java.util.List;

class CardAccountCallback extends HttpTaskHelper.ListCallback<CardAccountInfo>
{
	CardAccountCallback(TrafficMenuItemActivity activity, Class clazz)
	{
		super(clazz);
		this.activity = activity;
	}

	final TrafficMenuItemActivity activity;

	@Override
	public void onResult(ErrorInfo err, List<CardAccountInfo> result)
	{
		// Both -1 and 0 count as success here, so a result with either code is passed on to
		// showAccountCardInfo.
		if ((err.errorCode == -1) || (err.errorCode == 0))
		{
			activity.showAccountCardInfo(result);
		}
		else
		{
			activity.showToast(err.errorInfo);
		}
	}
}
