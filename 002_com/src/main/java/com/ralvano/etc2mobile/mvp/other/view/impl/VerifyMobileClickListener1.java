/*
 * Forwards debounced clicks on btn_next, as wired by VerifyMobileActivity$$ViewBinder, to
 * VerifyMobileActivity.onClick.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyMobileClickListener1 extends DebouncingOnClickListener {

    final VerifyMobileActivity$$ViewBinder binder;
    final VerifyMobileActivity activity;

    VerifyMobileClickListener1(VerifyMobileActivity$$ViewBinder binder, VerifyMobileActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // onClick switches on the view id, so this click leads to the presenter's queryChannel
        // with the typed number.
        activity.onClick(view);
    }

}
