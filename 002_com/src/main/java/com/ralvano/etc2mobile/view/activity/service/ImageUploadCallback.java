/*
 * First step of a photo upload for one photo slot in OnlineTransactImageActivity. On success it
 * logs the slot and file name and calls sendPhotoInfo for that slot. On a network error or any
 * non-zero error code, it posts message what=1 carrying the slot index to activity.handler.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.os.Message;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.util.HttpTaskHelper;
import com.ralvano.etc2mobile.util.LogUtil2;

class ImageUploadCallback extends HttpTaskHelper.ObjectCallback<String>
{
	ImageUploadCallback(OnlineTransactImageActivity activity, Class clazz, int index, String filename)
	{
		super(clazz);
		this.activity = activity;
		// The index travels with the callback because uploads for several slots can be outstanding
		// at once, and each reply must reach its own slot.
		this.index = index;
		this.fileName = filename;
	}

	final OnlineTransactImageActivity activity;
	final int index;
	final String fileName;


	@Override
	public void handleNetworkError(int statusCode, Throwable e)
	{
		Message msg = Message.obtain();
		// The int index is autoboxed to Integer here; the receiving handler casts it back with
		// (Integer).
		msg.obj = index;
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onResult(ErrorInfo error, String result)
	{
		if (error.errorCode == 0)
		{
			LogUtil2.logInfoTagged("OnLineTransactUploadActivity", "uploadImage success. index: "+index+", fileName: "+fileName);
			activity.sendPhotoInfo(index);
		}
		else
		{
			Message msg = Message.obtain();
			msg.obj = index;
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}

	}

}
