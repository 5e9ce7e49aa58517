/*
 * Callbacks for the reset-password screen: field and whole-form validity, field clearing, and the
 * success or failure messages that ResetPasswordHandler supplies.
 */
package com.ralvano.etc2mobile.mvp.login.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface ResetPasswordView extends BaseView {
    void onTotalFormVerified(boolean verified);

    void onEditTextFormVerified(int fieldType, boolean result);

    void onEditTextFormClean(int fieldType);

    void onResetPasswordSuccess(String successInfo);

    void onResetPasswordFailed(String errorInfo);
}
