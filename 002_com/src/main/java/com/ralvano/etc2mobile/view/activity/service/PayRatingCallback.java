/*
 * Handles the reply holding the fee rates for each payment channel on CardRechargePayActivity. On
 * a zero errorCode it parses the reply as JSON and stores the three rates on the activity as
 * BigDecimal values. It then preselects the Baidu wallet channel, index 0, with that channel's
 * rate. A non-zero code shows the server's own errorInfo text, and a transport failure shows a
 * generic toast.
 */
package com.ralvano.etc2mobile.view.activity.service;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.util.ToastUtil;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PayRatingCallback extends ObjectResponseHandler<Object> {

	final CardRechargePayActivity activity;

	PayRatingCallback(CardRechargePayActivity activity, Class cls){
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onObjectSuccess(int arg0, Header[] arg1, ErrorInfo errorInfo,
			Object arg3) {
		activity.dissLoadingView();
		// A null errorInfo skips both branches, so only the loading view is dismissed.
		if (null != errorInfo && errorInfo.errorCode == 0) {
			JSONObject jo;
			try {
				// Reads the reply through toString(), which assumes it holds JSON object text.
				jo = new JSONObject(arg3.toString());
				// Building the BigDecimal from the string keeps decimals exact; "0.006" stays
				// 0.006 with no binary rounding.
				activity.alipayRate = new BigDecimal(jo.getString("ALIPAYRATING"));
				activity.unionRate = new BigDecimal(jo.getString("UNIONPAYRATING"));
				activity.baiduRate = new BigDecimal(jo.getString("BAIFUBAOPAYRATING"));
				// Runs only after all three rates have been parsed. If a key is missing, getString
				// throws JSONException, the rates after it are not set and no channel is
				// preselected.
				activity.selectPayType(0, activity.baiduRate, "选择百度钱包支付");
				activity.baiduTypeView.setSelected(true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (null != errorInfo) {
			ToastUtil.showOnView(activity.mApplication,errorInfo.errorInfo);
		}
		
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		activity.dissLoadingView();
		ToastUtil.showOnView(activity.mApplication,"服务器繁忙，请稍后重试！");
	}
	
}
