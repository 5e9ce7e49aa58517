package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvano.etc2mobile.mvp.other.presenter.OrderPayPresenter;

/**
 * Every edit of the code field is forwarded to the presenter as field 0, which makes the submit
 * button clickable only while the field is not empty.
 */
class VerifySmsCodeTextWatcher implements TextWatcher {
    final VerifySmsCodeActivity activity;

    VerifySmsCodeTextWatcher(VerifySmsCodeActivity activity) {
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
        ((OrderPayPresenter) activity.presenter).payWithChannel(0, s.toString());
    }
}
