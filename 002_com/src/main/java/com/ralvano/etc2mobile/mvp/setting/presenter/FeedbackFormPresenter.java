/*
 * Declares the feedback presenter over FeedbackView. Change notifications for each field, by
 * position, feed form validation, and submitFeedback acts on the collected values.
 */
package com.ralvano.etc2mobile.mvp.setting.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.setting.view.FeedbackView;

public abstract class FeedbackFormPresenter extends PresenterImpl<FeedbackView> {

	/**
	 * 按下了提交按钮
	 */
	public abstract void submitFeedback();

	/**
	 * 输入内容改变时调用
	 * 
	 * @param position
	 *            编辑框位置
	 * @param string
	 *            输入的字符串
	 */
	public abstract void onFieldChanged(int position, String string);
}
