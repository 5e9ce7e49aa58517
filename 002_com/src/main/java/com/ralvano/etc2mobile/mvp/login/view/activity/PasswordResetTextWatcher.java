/*
 * Passes each finished edit of the password-reset field to the activity's presenter. It lets the
 * presenter react to typing without the activity handling text events itself.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvano.etc2mobile.mvp.login.presenter.ResetPasswordPresenter;

class PasswordResetTextWatcher implements TextWatcher {
    final PasswordResetActivity activity;

    PasswordResetTextWatcher(PasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Sends the constant 0 and the full current text after every change. The cast throws
     * ClassCastException if the presenter is not a ResetPasswordPresenter.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ((ResetPasswordPresenter) activity.presenter).onTextChanged(0, s.toString());
    }
}
