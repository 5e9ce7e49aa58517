/*
 * Callbacks for the change-mobile-number form: the presenter reports per-field and whole-form
 * validation, clears fields by key, shows the current number, opens SMS verification and reports
 * the update result.
 */
package com.ralvano.etc2mobile.mvp.setting.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface AccountUpdateMobileNoView extends BaseView{

    void showMobileNoInfo(String mobile);
    void onEditTextFormVerified(int key, boolean pass);
    void onTotalFormVerified(boolean pass);
    void onEditTextFormClean(int key);
    void onUpdateMobileNoFinish(boolean success, String str);
    void switchVeritySmsCodePage(int actionKey, String oldMobile, String newMobile, int verifyType);
}
