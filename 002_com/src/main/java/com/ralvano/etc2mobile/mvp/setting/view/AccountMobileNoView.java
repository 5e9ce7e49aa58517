/*
 * Callbacks a presenter uses to show the current mobile number and to open either the SMS
 * verification page or the number-update page.
 */
package com.ralvano.etc2mobile.mvp.setting.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface AccountMobileNoView extends BaseView{

    void showMobileNoInfo(String mobile);
    void switchVeritySmsCodePage(int actionKey, String mobile, int verifyType);
    void switchUpdateMobileNoPage(String smsToken);
}
