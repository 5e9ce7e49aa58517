package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes each debounced click to LoginActivity.onClick. The binder reference is kept but not used.
 */
class LoginRememberStatusClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginRememberStatusClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
