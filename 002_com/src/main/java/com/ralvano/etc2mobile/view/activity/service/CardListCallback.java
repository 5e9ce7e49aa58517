/*
 * Handles the reply to the request for all cards bound to the user. On success it prefills the
 * card-number field with the first card and appends every card's full number to the activity's
 * boundCardNumbers, which CacheAccountTextWatcher later filters. Both the success and failure
 * paths dismiss the loading view.
 */
package com.ralvano.etc2mobile.view.activity.service;

import com.ralvano.etc2mobile.data.entity.ETCCardInfo;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ListResponseHandler;
import com.ralvano.etc2mobile.util.ToastUtil;

import java.util.List;

import org.apache.http.Header;

class CardListCallback extends ListResponseHandler<ETCCardInfo> {

	final CardRechargeInputActivity activity;

	CardListCallback(CardRechargeInputActivity activity, Class cls){
		super(cls);
		this.activity = activity;
	}
	
	/**
	 * 获取用户所有绑定的卡集合接口-返回成功事件
	 */
	@Override
	public void onListSuccess(int arg0, Header[] arg1, ErrorInfo errorInfo,
			List<ETCCardInfo> arg3) {
		
		// Dismissed first, so the spinner goes away whatever result follows.
		activity.dissLoadingView();
		
		if (errorInfo.errorCode == 0) {
			if (arg3.size() > 0) {
				
				// A full card number is cardNetNo followed by cardNo, joined as strings with no
				// separator. If a TextWatcher is attached to cardNoInput, it runs inside setText,
				// before the loop below fills boundCardNumbers.
				activity.cardNoInput.setText(arg3.get(0).cardNetNo
						+ arg3.get(0).cardNo);
				// Puts the cursor after the prefilled text so the user can keep typing.
				activity.cardNoInput.setSelection(activity.cardNoInput.getText()
						.length());
				// Appends to the list without clearing it first.
				for (ETCCardInfo card : arg3)
					activity.boundCardNumbers.add(card.cardNetNo
							+ card.cardNo);
			}
		} else {
			// Any non-zero errorCode gets the same generic "server busy" toast.
			ToastUtil.showOnView(activity.mApplication,"服务器繁忙，请稍后重试！");
		}
	}
	
	/**
	 * 获取用户所有绑定的卡集合接口-返回失败事件
	 */
	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		
		// Transport failures only dismiss the loader and show no message.
		activity.dissLoadingView();
	}

}
