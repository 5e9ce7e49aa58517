/*
 * A ButterKnife click binding for the register screen that forwards debounced clicks to the
 * activity's onClick handler.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClickListener2 extends DebouncingOnClickListener {

    final RegisterActivity$$ViewBinder binder;

    final RegisterActivity activity;

    RegisterClickListener2(RegisterActivity$$ViewBinder registerActivity$$ViewBinder, RegisterActivity registerActivity) {
        super();
        binder = registerActivity$$ViewBinder;
        activity = registerActivity;
    }

    /**
     * Passes the clicked view on, so one onClick can branch on which view was tapped.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
