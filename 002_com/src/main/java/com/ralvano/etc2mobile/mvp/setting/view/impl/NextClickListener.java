/*
 * Debounced click listener that AccountUpdateMobileNoActivity$$ViewBinder puts on btn_next;
 * doClick forwards to the activity's onClick, whose btn_next case submits the typed number.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {

    final AccountUpdateMobileNoActivity$$ViewBinder binder;
    final AccountUpdateMobileNoActivity activity;

    NextClickListener(AccountUpdateMobileNoActivity$$ViewBinder binder, AccountUpdateMobileNoActivity activity) {

        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
