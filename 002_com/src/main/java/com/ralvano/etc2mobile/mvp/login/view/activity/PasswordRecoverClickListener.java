/*
 * Debounced click forwarder from the password-recovery view binder. ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks, and each accepted click goes to the
 * activity's onClick.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordRecoverClickListener extends DebouncingOnClickListener {
  final PasswordRecoverActivity$$ViewBinder binder;
  final PasswordRecoverActivity activity;

  PasswordRecoverClickListener(PasswordRecoverActivity$$ViewBinder binder,
      PasswordRecoverActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
