package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvano.etc2mobile.mvp.login.presenter.AccountLoginPresenter;

/**
 * Every edit is forwarded to the presenter as field 1.
 */
class PasswordWatcher implements TextWatcher {
    final LoginActivity activity;

    PasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        ((AccountLoginPresenter) activity.presenter).onTextChanged(1, s.toString());
    }
}
