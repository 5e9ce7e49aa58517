package com.ralvano.etc2mobile.view.activity.service;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * 图片上传
 */
class ImageUploadHandler extends Handler
{
	ImageUploadHandler(OnlineTransactImageActivity activity)
	{
		this.activity = activity;
	}

	final OnlineTransactImageActivity activity;

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				OnlineTransactImageActivity.PhotoItem photo = (OnlineTransactImageActivity.PhotoItem)msg.obj;
				photo.cameraIcon.setVisibility(View.GONE);
				photo.cameraText.setVisibility(View.GONE);
				// The preview is shown before the upload starts, so the user sees the photo while
				// it is sent.
				photo.photo.setImageBitmap(photo.bitmap);
				// 上传图片
				activity.uploadImageFile(photo.index, photo.orderFileKey, new File(photo.savedPath));
				break;
			case 1:
				int index = (Integer)msg.obj;
				// uploadFailed is set before the view is reset; the success callback is the one
				// that clears it again.
				activity.photoItems.get(index).uploadFailed = true;
				activity.photoItems.get(index).cameraIcon.setVisibility(View.VISIBLE);
				activity.photoItems.get(index).cameraText.setVisibility(View.VISIBLE);
				// Clearing the drawable together with showing the camera icon and text makes the
				// slot look untaken again, ready for a retake.
				activity.photoItems.get(index).photo.setImageDrawable(null);
				Toast.makeText(activity, "上传失败，请重新上传!", Toast.LENGTH_LONG).show();
				break;
		}

	}
}
