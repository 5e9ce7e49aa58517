/*
 * Forwards debounced clicks on text_status, as wired by VerifySmsCodeActivity$$ViewBinder, to
 * VerifySmsCodeActivity.onClick.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifySmsCodeClickListener1 extends DebouncingOnClickListener {

    final VerifySmsCodeActivity$$ViewBinder binder;
    final VerifySmsCodeActivity activity;

    VerifySmsCodeClickListener1(VerifySmsCodeActivity$$ViewBinder binder, VerifySmsCodeActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // onClick switches on the view id, so this click leads to the presenter's payOrder.
        activity.onClick(view);
    }

}
