/*
 * Callbacks for the password-recovery screen: field and whole-form validity, field clearing and
 * the recovery result. They also switch to the register-account or reset-password page, passing
 * the phone number and tokens those pages need.
 */
package com.ralvano.etc2mobile.mvp.login.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface RecoverPasswordView extends BaseView {
    void onTotalFormVerified(boolean verified);

    void onEditTextFormVerified(int fieldType, boolean result);

    void onEditTextFormClean(int fieldType);

    void onSwitchRegisterAccountPage(int registerType, String phoneNumber, String messageToken, String xToken);

    void onRecoverPasswordSuccess(int registerType, String phoneNumber, String messageToken, int business);

    void onSwitchResetPasswordPage(int registerType, String phoneNumber, String messageToken, String xToken);

    void onRecoverPasswordRegister(int registerType, String phoneNumber, String messageToken, int business);
}
