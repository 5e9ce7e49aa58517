package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvano.etc2mobile.mvp.other.presenter.ChannelPresenter;

/**
 * Every edit of the mobile field is forwarded to the presenter as field 0, which toggles the
 * delete icon and the button colour.
 */
class VerifyMobileTextWatcher implements TextWatcher {
    final VerifyMobileActivity activity;

    VerifyMobileTextWatcher(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ((ChannelPresenter) activity.presenter).selectChannelWithCode(0, s.toString());
    }
}
