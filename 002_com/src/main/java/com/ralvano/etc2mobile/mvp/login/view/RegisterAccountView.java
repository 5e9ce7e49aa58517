/*
 * Callbacks that RegisterAccountPresenter and its two handlers use for field validity, field
 * clearing and the final registration result with its message.
 */
package com.ralvano.etc2mobile.mvp.login.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface RegisterAccountView extends BaseView {
    void onTotalFormVerified(boolean verified);

    void onEditTextFormVerified(int fieldType, boolean result);

    void onEditTextFormClean(int fieldType);

    void onRegisterAccountFinish(boolean result, String info);
}
