package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit of the card number is forwarded to the presenter as field 0.
 */
class CardNumberTextWatcher implements TextWatcher {
    final ETCCardAddActivity activity;

    CardNumberTextWatcher(ETCCardAddActivity activity) {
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
        activity.presenter.saveSetting(0, s.toString());
    }
}
