package com.ralvano.etc2mobile.view.activity.service;

import android.os.Message;
import android.widget.Toast;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.util.HttpTaskHelper;

/**
 * Second step of a photo upload for one slot, holding that slot's index. On success it marks the
 * slot done and records the slot's orderFileKey into the matching OrderInfo field, chosen by
 * picType. On a network error or a non-zero code, it posts what=1 with the index to
 * activity.handler, like ImageUploadCallback.
 */
class PhotoUploadResultCallback extends HttpTaskHelper.ObjectCallback<String>
{
	PhotoUploadResultCallback(OnlineTransactImageActivity activity, Class clazz, int index)
	{
		super(clazz);
		this.activity = activity;
		this.index = index;
	}

	final OnlineTransactImageActivity activity;
	final int index;

	@Override
	public void handleNetworkError(int statusCode, Throwable e)
	{
		Message msg = Message.obtain();
		msg.obj = index;
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onResult(ErrorInfo error, String result)
	{
		if (error.errorCode == 0)
		{
			// Both flags are set, so a slot that failed earlier and was retaken counts as
			// uploaded.
			activity.photoItems.get(index).uploadFailed = false;
			activity.photoItems.get(index).uploadDone = true;
			Toast.makeText(activity, "上传图片成功!", Toast.LENGTH_LONG).show();
			// 保存图片信息到orderInfo中
			switch (activity.photoItems.get(index).picType)
			{
				case IDENTITY_PHOTO:
					activity.orderInfo.identity_photo = activity.photoItems.get(index).orderFileKey;
					break;
				case DRIVING_PHOTO:
					// The car index is index - photoItems.size() + carNumber.size(), so the last
					// carNumber.size() slots map to the cars in order. Example: 7 slots and 3
					// cars, slot 5 gives 5 - 7 + 3 = 2, the third car, and slot 4 gives 1.
					activity.orderInfo.carNumber.get(index - activity.photoItems.size() + activity.orderInfo.carNumber
							.size()).driving_photo = activity.photoItems.get(index).orderFileKey;
					break;
				case LETTER_PHOTO:
					activity.orderInfo.letter_photo = activity.photoItems.get(index).orderFileKey;
					break;
				case IDENTITY_PHOTO_B:
					activity.orderInfo.identity_photo_b = activity.photoItems.get(index).orderFileKey;
					break;
				case LICENSE_PHOTO:
					activity.orderInfo.license_photo = activity.photoItems.get(index).orderFileKey;
					break;
			}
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
