/*
 * A second debounced forwarder for the password-recovery binder with the same behaviour. Each
 * click that passes ButterKnife's debounce is handed straight to PasswordRecoverActivity's
 * onClick.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordRecoverSecondClickListener extends DebouncingOnClickListener {
  final PasswordRecoverActivity$$ViewBinder binder;
  final PasswordRecoverActivity activity;

  PasswordRecoverSecondClickListener(PasswordRecoverActivity$$ViewBinder binder,
      PasswordRecoverActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
