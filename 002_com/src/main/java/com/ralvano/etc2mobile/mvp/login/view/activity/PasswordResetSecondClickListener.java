/*
 * Another debounced forwarder for the password-reset binder that behaves the same way. It sends
 * each click that survives ButterKnife's debounce to PasswordResetActivity's onClick.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordResetSecondClickListener extends DebouncingOnClickListener {
  final PasswordResetActivity$$ViewBinder binder;
  final PasswordResetActivity activity;

  PasswordResetSecondClickListener(PasswordResetActivity$$ViewBinder binder,
      PasswordResetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
