package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvano.etc2mobile.mvp.login.presenter.AccountLoginPresenter;

/**
 * Every edit is forwarded to the presenter as field 0.
 */
class UsernameWatcher implements TextWatcher {
    final LoginActivity activity;

    UsernameWatcher(LoginActivity activity) {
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
        ((AccountLoginPresenter) activity.presenter).onTextChanged(0, s.toString());
    }
}
