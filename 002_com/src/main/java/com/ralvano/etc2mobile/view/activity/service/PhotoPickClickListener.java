package com.ralvano.etc2mobile.view.activity.service;

import android.content.Intent;
import android.view.View;

import com.ralvano.etc2mobile.view.activity.other.SelectPicPopupWindow;

/**
 * Opens the picture-source picker for one photo slot of OnlineTransactImageActivity.
 */
class PhotoPickClickListener implements View.OnClickListener
{
	PhotoPickClickListener(OnlineTransactImageActivity activity,
						   OnlineTransactImageActivity.PhotoItem holder)
	{
		this.activity = activity;
		this.holder = holder;
	}

	final OnlineTransactImageActivity activity;
	final OnlineTransactImageActivity.PhotoItem holder;

	@Override
	public void onClick(View v)
	{
		// The slot index is stored on the activity before launching, because the picker's result
		// comes back to the activity, not to this listener.
		activity.currentIndex = holder.index;
		Intent i = new Intent(activity, SelectPicPopupWindow.class);
		// Request code 1 is what the activity's result handling sees for this picker.
		activity.startActivityForResult(i, 1);
	}
}
