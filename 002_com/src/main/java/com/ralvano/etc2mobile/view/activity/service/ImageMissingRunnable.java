package com.ralvano.etc2mobile.view.activity.service;

import com.ralvano.etc2mobile.util.ToastUtil;

/**
 * Runnable that shows a "picture does not exist" toast using the activity's application context.
 */
class ImageMissingRunnable implements Runnable
{
	ImageMissingRunnable(OnlineTransactImageActivity activity)
	{
		this.activity = activity;
	}

	final OnlineTransactImageActivity activity;

	@Override
	public void run()
	{
		ToastUtil.showOnView(activity.mApplication, "图片不存在！");
	}
}
