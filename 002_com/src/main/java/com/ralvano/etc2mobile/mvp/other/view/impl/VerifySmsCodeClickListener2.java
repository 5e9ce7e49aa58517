/*
 * Forwards debounced clicks on btn_submit, as wired by VerifySmsCodeActivity$$ViewBinder, to
 * VerifySmsCodeActivity.onClick.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifySmsCodeClickListener2 extends DebouncingOnClickListener {

    final VerifySmsCodeActivity$$ViewBinder binder;
    final VerifySmsCodeActivity activity;

    VerifySmsCodeClickListener2(VerifySmsCodeActivity$$ViewBinder binder, VerifySmsCodeActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // onClick switches on the view id, so this click sends the typed code to the presenter's
        // queryOrder.
        activity.onClick(view);
    }

}
