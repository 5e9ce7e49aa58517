/*
 * Drives a two-step card binding. loadByName checks the card number's format locally and asks the
 * server to validate it; CardVerifyCallback stores the returned registTokenId here. deleteByName
 * then sends that token with the verify token, passed as messageTokenId, to the bind URL, and
 * CardBindCallback reports the result.
 */
package com.ralvano.etc2mobile.mvp.mine.account;

import android.text.TextUtils;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.RegistAccountInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.mine.presenter.MinePresenter;
import com.ralvano.etc2mobile.util.CardUtils;

public class CardBindPresenter extends MinePresenter {

	@Override
	public void saveSetting(int type, String text) {
		// Empty or null text marks the field invalid, and the whole-form state simply mirrors this
		// one field.
		boolean valid = TextUtils.isEmpty(text) == false;
		getView().onEditTextFormVerified(type, valid);
		getView().onTotalFormVerified(valid);
	}

	@Override
	public void loadSetting(int type) {
		getView().onEditTextFormClean(type);
	}


	@Override
	public void loadByName(String etcCardNo) {
		// A badly formatted number fails here, with no request sent and no loading view shown.
		if (!CardUtils.isCard1101Format(etcCardNo)) {
			getView().onVerifyCardNumberFailed("请输入正确的速通卡号！");
		} else {
			getView().showLoadingView();
			RequestParams params = new RequestParams();
			params.putParam("etcCardNo", etcCardNo);
			HttpRequestDao.get(context, ApiUrls.bindEtcCardValidUrl, params, new CardVerifyCallback(this, RegistAccountInfo.class));
		}

	}

	/**
	 * Stays null until a validation reply with errorCode 0 or 1 arrives, so deleteByName depends
	 * on an earlier successful loadByName.
	 */
	String registTokenId;


	@Override
	public void deleteByName(String verifyToken) {
		getView().showLoadingView();
		RequestParams params = new RequestParams();
		params.putParam("messageTokenId", verifyToken);
		params.putParam("registTokenId", registTokenId);
		HttpRequestDao.get(context, ApiUrls.bindEtcCardUrl, params, new CardBindCallback(this, Object.class));
	}


}
