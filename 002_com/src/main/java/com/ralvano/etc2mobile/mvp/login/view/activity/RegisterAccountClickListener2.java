/*
 * A ButterKnife click binding for the register-account screen that forwards debounced clicks to
 * the activity's single onClick handler.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterAccountClickListener2 extends DebouncingOnClickListener {

    final RegisterAccountActivity$$ViewBinder binder;

    final RegisterAccountActivity activity;

    RegisterAccountClickListener2(RegisterAccountActivity$$ViewBinder registerAccountActivity$$ViewBinder, RegisterAccountActivity registerAccountActivity) {
        binder = registerAccountActivity$$ViewBinder;
        activity = registerAccountActivity;
    }

    /**
     * Passes the clicked view on, so the activity's onClick can tell which bound view was tapped.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
