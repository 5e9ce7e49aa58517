/*
 * Debounced click forwarder for the protocol page. Clicks past ButterKnife's debounce go to
 * RegisterProtocolActivity's onClick, where only the next button leads anywhere.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterProtocolActivityClickListener extends DebouncingOnClickListener {
  final RegisterProtocolActivity$$ViewBinder binder;
  final RegisterProtocolActivity activity;

  RegisterProtocolActivityClickListener(RegisterProtocolActivity$$ViewBinder binder,
      RegisterProtocolActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
