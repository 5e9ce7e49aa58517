/*
 * Validates and submits edits to the user's profile. saveUserInfo records the account type, the
 * current profile and a verify token. updateUserField copies each edited value into editedUserInfo
 * and tells the view whether any touched field is empty. loadUserInfo then checks the edits: an
 * unchanged mobile number lets the profile be posted with the saved token, while a new number
 * sends the view to SMS verification first. For account types where CardUtils.isNonZeroSubtype
 * holds, only the mobile number is checked.
 */
package com.ralvano.etc2mobile.mvp.mine.account;

import android.text.TextUtils;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.UserBaseInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.mine.presenter.UserInfoPresenter;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.LogUtil2;

import java.util.HashMap;
import java.util.Map;

public class UserInfoEditPresenter extends UserInfoPresenter {

	private String accountType;
	private UserBaseInfo oldUserInfo;
	private String verifyToken;

	/**
	 * This field is also the JSON body that is posted, and on success UserInfoSaveCallback hands
	 * it to the view.
	 */
	UserBaseInfo editedUserInfo = new UserBaseInfo();
	/**
	 * The low-value threshold as typed. The stored oldUserInfo.lowMoney is compared with, and sent
	 * as, this value times 100, e.g. 50 typed becomes 5000.
	 */
	private long lowMoney;

	@Override
	public void saveUserInfo(String accountType, UserBaseInfo userInfo, String verifyToken) {
		this.accountType = accountType;
		this.oldUserInfo = userInfo;
		this.verifyToken = verifyToken;

	}

	@Override
	public void loadUserInfo() {
		if (CardUtils.isNonZeroSubtype(accountType)) {
			checkMobileChanged();
		} else {
			validateForm();
		}

	}


	/**
	 * Checks the fields in a fixed order and reports only the first failure; postCode must be
	 * exactly 6 characters, so "10001" fails.
	 */
	private void validateForm() {
		if (!CardUtils.isMobileNumber(editedUserInfo.mobileNo)) {
			getView().onSaveUserInfoFailed("请输入正确的手机号码！");
		} else if (TextUtils.isEmpty(editedUserInfo.billUnit)) {
			getView().onSaveUserInfoFailed("发票抬头不能为空！");
		} else if (TextUtils.isEmpty(editedUserInfo.userAddress)) {
			getView().onSaveUserInfoFailed("通讯地址不能为空！");
		} else if (TextUtils.isEmpty(editedUserInfo.postCode) || editedUserInfo.postCode.length() != 6) {
			getView().onSaveUserInfoFailed("请输入6位邮政编码！");
		} else if (TextUtils.isEmpty(editedUserInfo.email)) {
			getView().onSaveUserInfoFailed("电子邮件不能为空！");
		}
		else if (!TextUtils.isEmpty(oldUserInfo.lowMoney) && lowMoney < 50) {
			getView().onSaveUserInfoFailed("低值线不能低于50元！");
		}
		else {
			LogUtil2.logInfo("lowMoney: " + lowMoney + ", old: " + oldUserInfo.lowMoney);
			// Rejects a submission identical to the stored profile. lowMoney counts as unchanged
			// when the account has none, or when the stored value equals the typed value times
			// 100, e.g. stored 5000 and typed 50.
			if (editedUserInfo.mobileNo.equals(oldUserInfo.mobileNo) && editedUserInfo.billUnit.equals(oldUserInfo.billUnit) && editedUserInfo.userAddress.equals(oldUserInfo.userAddress) &&
					editedUserInfo.postCode.equals(oldUserInfo.postCode) && editedUserInfo.email.equals(oldUserInfo.email)&&
					(TextUtils.isEmpty(oldUserInfo.lowMoney) || (Long.parseLong(oldUserInfo.lowMoney) == lowMoney*100))) {
				getView().onSaveUserInfoFailed("未修改任何客户信息,不能提交！");
			}
			else if (editedUserInfo.mobileNo.equals(oldUserInfo.mobileNo)) {
				// With the mobile number unchanged no new SMS check is needed, so the token from
				// saveUserInfo is used directly.
				loadUserInfoById(verifyToken);
			} else {
				getView().switchVerifySmsCodePage(2, editedUserInfo.mobileNo, 1);
			}
		}
	}

	private void checkMobileChanged() {
		if (!CardUtils.isMobileNumber(editedUserInfo.mobileNo)) {
			getView().onSaveUserInfoFailed("请输入正确的手机号码！");
		} else if (editedUserInfo.mobileNo.equals(oldUserInfo.mobileNo)) {
			getView().onSaveUserInfoFailed("未修改任何客户信息,不能提交！");
		} else {
			getView().switchVerifySmsCodePage(2, editedUserInfo.mobileNo, 1);
		}
	}

	// true marks a field that is currently empty
	private HashMap<Integer, Boolean> formValidity = new HashMap<Integer, Boolean>();

	@Override
	public void updateUserField(int type, String userField) {
		// Recorded before the switch, so every type, even one outside 0 to 5, takes part in the
		// whole-form check.
		formValidity.put(type, TextUtils.isEmpty(userField));

		switch (type) {
			case 0:
				editedUserInfo.mobileNo = userField;
				break;
			case 1:
				editedUserInfo.billUnit = userField;
				break;
			case 2:
				editedUserInfo.userAddress = userField;
				break;
			case 3:
				editedUserInfo.postCode = userField;
				break;
			case 4:
				editedUserInfo.email = userField;
				break;
			case 5:
				// Empty input maps to 0 without parsing; other text goes to Long.parseLong, which
				// throws NumberFormatException on non-numeric text.
				if (TextUtils.isEmpty(userField))
					lowMoney = 0;
				else {
					lowMoney = Long.parseLong(userField);
				}
				LogUtil2.logInfo("lowMoney: " + lowMoney);
				break;
		}
		// The form is complete only when no recorded field is empty; fields never touched are
		// absent from the map and do not block it.
		boolean isFormValidity = true;
		for (Map.Entry<Integer, Boolean> map : formValidity.entrySet()) {
			boolean isValidity = map.getValue();
			if (isValidity) {
				isFormValidity = false;
				break;
			}
		}
		getView().onTotalFormVerified(isFormValidity);
	}

	@Override
	public void loadUserInfoById(String tokenId) {
		getView().showLoadingView();

		RequestParams params = new RequestParams();
		params.putParam("tokenId", tokenId);
		// The edited profile travels as the JSON body, while tokenId is a request parameter.
		params.setJsonBody(editedUserInfo, "application/json");
		String url;
		// lowMoney is sent only when the account already has one, as a query string scaled by 100,
		// e.g. 80 becomes ?lowMoney=8000.
		if(TextUtils.isEmpty(oldUserInfo.lowMoney)){
			url = ApiUrls.modifyUserInfoUrl;
		}
		else {
			url = ApiUrls.modifyUserInfoUrl+"?lowMoney="+(lowMoney*100);
		}
		HttpRequestDao.post(context, url, params, new UserInfoSaveCallback(this, Object.class));
	}
}
