package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvano.etc2mobile.mvp.setting.presenter.FeedbackFormPresenter;

/**
 * Every edit is forwarded to the presenter as field 3.
 */
class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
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
        ((FeedbackFormPresenter) activity.presenter).onFieldChanged(3, s.toString());
    }
}
