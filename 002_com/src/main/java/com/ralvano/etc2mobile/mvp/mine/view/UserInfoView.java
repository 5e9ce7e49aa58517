/*
 * Callbacks for the user-info screen: query failure or success with card number and info, and
 * requests to open SMS verification or the edit page with a token.
 */
package com.ralvano.etc2mobile.mvp.mine.view;

import com.ralvano.etc2mobile.data.entity.UserBaseInfo;
import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface UserInfoView extends BaseView {

    void onQueryUserInfoFailed(String message);

    void onQueryUserInfoSuccess(String cardNumber, UserBaseInfo userInfo);

    void switchVerifySmsCodePage(int cardType, String cardNumber, int smsType);

    void switchEditUserInfoPage(String cardNumber, UserBaseInfo userInfo,
                                String smsToken);

}
