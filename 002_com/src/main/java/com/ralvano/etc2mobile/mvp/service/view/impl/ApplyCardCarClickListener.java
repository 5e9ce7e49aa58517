/*
 * Relays debounced clicks on views of ApplyCardCarActivity to that activity's onClick(View). Rapid
 * repeat taps are filtered out before doClick.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyCardCarClickListener extends DebouncingOnClickListener {
  final ApplyCardCarActivity$$ViewBinder binder;
  final ApplyCardCarActivity activity;

  ApplyCardCarClickListener(
    ApplyCardCarActivity$$ViewBinder binder,
    ApplyCardCarActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(
    View view
  ) {
    // Passes the clicked view unchanged, so the activity can branch on its id.
    activity.onClick(view);
  }
}
