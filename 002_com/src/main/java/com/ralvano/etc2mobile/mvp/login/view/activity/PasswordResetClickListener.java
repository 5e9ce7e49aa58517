/*
 * Debounced click forwarder from the password-reset view binder. ButterKnife's
 * DebouncingOnClickListener ignores quick repeat clicks and passes the rest to the activity's
 * onClick.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordResetClickListener extends DebouncingOnClickListener {
  final PasswordResetActivity$$ViewBinder binder;
  final PasswordResetActivity activity;

  PasswordResetClickListener(PasswordResetActivity$$ViewBinder binder,
      PasswordResetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
