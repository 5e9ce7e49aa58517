/*
 * Callbacks a login presenter uses to drive the login screen. They cover login results, card
 * reading start and outcome, field validation and clearing, restoring saved credentials, and
 * showing or hiding cached accounts. They also send an unregistered user to the registration
 * pages.
 */
package com.ralvano.etc2mobile.mvp.login.view;

import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.mvp.base.view.BaseView;

import java.util.List;

public interface LoginView extends BaseView {
    void onLoginSuccess();

    void onReadCardStart();

    void onReadCardSuccess(String cardNo);

    void onReadCardFailed(String cause);

    void onLoginFailed(String errorInfo);

    void onEditTextFormClean(int fieldType);

    void onEditTextFormVerified(int fieldType, boolean result);

    void initAccountInfo(String password, String extra);

    void showCacheAccountView(List<AccountInfo> data);

    void hideCacheAccountView();

    void showHelpView();

    void onLoginNotRegister(int registerType, String account, String password, int business);

    void onSwitchRegisterAccountPage(int registerType, String phoneNumber, String messageToken, String xToken);

    void onChangeRememberStatus(boolean rememberPassword);
}
