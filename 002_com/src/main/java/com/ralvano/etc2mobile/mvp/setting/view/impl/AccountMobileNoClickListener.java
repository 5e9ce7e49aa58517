/*
 * Debounced click listener that AccountMobileNoActivity$$ViewBinder puts on btn_next; each click
 * it lets through is forwarded to the activity's onClick.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountMobileNoClickListener extends DebouncingOnClickListener {

    final AccountMobileNoActivity$$ViewBinder binder;
    final AccountMobileNoActivity activity;

    AccountMobileNoClickListener(AccountMobileNoActivity$$ViewBinder binder, AccountMobileNoActivity activity) {

        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
