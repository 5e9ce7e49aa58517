package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvano.etc2mobile.mvp.setting.presenter.ChangeMobileNoFormPresenter;

/**
 * Every edit is forwarded to the presenter as field 0.
 */
class MobileNoTextWatcher implements TextWatcher {
    final AccountUpdateMobileNoActivity activity;

    MobileNoTextWatcher(AccountUpdateMobileNoActivity activity) {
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
        ((ChangeMobileNoFormPresenter) activity.presenter).onFieldChanged(0, s.toString());
    }
}
