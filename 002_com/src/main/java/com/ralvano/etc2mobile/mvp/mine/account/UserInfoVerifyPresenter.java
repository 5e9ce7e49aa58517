/*
 * Puts profile editing behind SMS verification. checkAccount saves a token and fetches the
 * profile, and loadAccount starts SMS verification for the fetched mobile number. submitAccount
 * then opens the edit page with the first token, the profile and the confirmed token.
 */
package com.ralvano.etc2mobile.mvp.mine.account;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.UserBaseInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.mvp.mine.presenter.AccountPresenter;

public class UserInfoVerifyPresenter extends AccountPresenter {

	String tokenId;
	UserBaseInfo userInfo;


	@Override
	public void loadAccount() {
		// Does nothing until UserInfoQueryCallback has stored a profile.
		if (userInfo != null) {
			getView().switchVerifySmsCodePage(2, userInfo.mobileNo, 0);
		}
	}


	@Override
	public void checkAccount(String tokenId) {
		this.tokenId = tokenId;
		loadUserInfo();
	}

	private void loadUserInfo() {
		getView().showLoadingView();
		HttpRequestDao.get(context, ApiUrls.userInfoUrl, new UserInfoQueryCallback(this, UserBaseInfo.class));
	}


	@Override
	public void submitAccount(String confirmedToken) {
		getView().switchEditUserInfoPage(tokenId, userInfo, confirmedToken);
	}
}
