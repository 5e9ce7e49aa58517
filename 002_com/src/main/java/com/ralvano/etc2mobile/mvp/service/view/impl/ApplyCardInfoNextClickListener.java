/*
 * Sends debounced clicks to ApplyCardInfoActivity.onClick(View). The behaviour matches
 * ApplyCardInfoClickListener, and the base class filters repeat taps first.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyCardInfoNextClickListener extends DebouncingOnClickListener {
  final ApplyCardInfoActivity$$ViewBinder binder;
  final ApplyCardInfoActivity activity;

  ApplyCardInfoNextClickListener(
    ApplyCardInfoActivity$$ViewBinder binder,
    ApplyCardInfoActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(
    View view
  ) {
    // The activity's onClick gets the clicked view and decides the action from it.
    activity.onClick(view);
  }
}
