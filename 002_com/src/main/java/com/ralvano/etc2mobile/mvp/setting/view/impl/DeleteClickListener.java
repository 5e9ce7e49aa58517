/*
 * Debounced click listener that AccountUpdateMobileNoActivity$$ViewBinder puts on the delete icon;
 * doClick forwards to the activity's onClick, whose image_mobile_no_delete case asks the presenter
 * to clear field 0.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteClickListener extends DebouncingOnClickListener {

    final AccountUpdateMobileNoActivity$$ViewBinder binder;
    final AccountUpdateMobileNoActivity activity;

    DeleteClickListener(AccountUpdateMobileNoActivity$$ViewBinder binder, AccountUpdateMobileNoActivity activity) {

        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
