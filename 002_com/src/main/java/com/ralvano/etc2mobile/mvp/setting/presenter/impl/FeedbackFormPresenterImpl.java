/*
 * Collects four feedback fields by position and tells the view whether all of them are filled. On
 * submit it checks the phone and email formats, then posts the fields as a JSON body, and
 * FeedbackResponseHandler handles the reply. onFieldChanged must have filled every field before
 * submitFeedback does anything.
 */
package com.ralvano.etc2mobile.mvp.setting.presenter.impl;

import android.text.TextUtils;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.setting.presenter.FeedbackFormPresenter;

import java.util.HashMap;
import java.util.Map;

public class FeedbackFormPresenterImpl extends FeedbackFormPresenter {

	private String name;
	private String phoneNo;
	private String email;
	private String suggestion;

	@Override
	public void submitFeedback() {
		// If any field is empty, the submit returns without showing a message.
		if (TextUtils.isEmpty(name) ||
				TextUtils.isEmpty(phoneNo) ||
				TextUtils.isEmpty(email) ||
				TextUtils.isEmpty(suggestion)) {
			return;
		}
		if (!CardUtils.isMobileNumber(phoneNo)) {
			getView().onFeedbackSubmitFinish(false, "请输入合法的手机号码！");
			return;
		}
		if (!CardUtils.isEmail(email)) {
			getView().onFeedbackSubmitFinish(false, "请输入合法的邮箱！");
			return;
		}
		getView().showLoadingView();
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		map.put("phoneNo", phoneNo);
		map.put("email", email);
		// The suggestion is sent under the key "suggest".
		map.put("suggest", suggestion);
		RequestParams params = new RequestParams();
		params.setJsonBody(map, "application/json");
		HttpRequestDao.post(context, ApiUrls.suggestUrl,
				params, new FeedbackResponseHandler(this, Object.class));
	}

	@Override
	public void onFieldChanged(int position, String string) {
		// Positions 0 to 3 map to name, phone, email and suggestion. Any other position stores
		// nothing but still reruns the check of the whole form.
		switch (position) {
			case 0:
				this.name = string;
				break;

			case 1:
				this.phoneNo = string;
				break;

			case 2:
				this.email = string;
				break;

			case 3:
				this.suggestion = string;
				break;

			default:
				break;
		}
		if (TextUtils.isEmpty(this.name) ||
				TextUtils.isEmpty(phoneNo) ||
				TextUtils.isEmpty(email) ||
				TextUtils.isEmpty(suggestion)) {
			getView().onTotalFormVerified(false);
		} else {
			getView().onTotalFormVerified(true);
		}
	}

}
