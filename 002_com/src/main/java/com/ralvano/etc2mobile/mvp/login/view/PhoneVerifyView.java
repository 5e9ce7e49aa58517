/*
 * Callbacks that PhoneVerifyPresenter and PhoneVerifyHandler use for field and whole-form
 * validity, field clearing, the verification result and moving to the register-account page.
 */
package com.ralvano.etc2mobile.mvp.login.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface PhoneVerifyView extends BaseView {
    void onTotalFormVerified(boolean verified);

    void onEditTextFormVerified(int fieldType, boolean result);

    void onRadioFormVerified(int fieldType, boolean result);

    void onEditTextFormClean(int fieldType);

    void onVerifyPhoneSuccess(int registerType, String phoneNumber, int business);

    void onVerifyPhoneFailed(String errorInfo);

    void switchRegisterAcountPage(int registerType, String phoneNumber, String messageToken);
}
