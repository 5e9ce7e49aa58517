/*
 * Callbacks for the card-edit screen: whole-form validity, save failure or success with the saved
 * user info, and a request for SMS verification.
 */
package com.ralvano.etc2mobile.mvp.mine.view;

import com.ralvano.etc2mobile.data.entity.UserBaseInfo;
import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface ETCCardEditView extends BaseView {

    void onTotalFormVerified(boolean verified);

    void onSaveUserInfoFailed(String message);

    void onSaveUserInfoSuccess(UserBaseInfo userInfo);

    void switchVerifySmsCodePage(int cardType, String cardNumber, int smsType);

}
