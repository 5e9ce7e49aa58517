package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends each debounced click to LoginActivity.onClick. The stored binder is never called.
 */
class LoginRecoverPasswordClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginRecoverPasswordClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
