/*
 * Relays debounced clicks on views of ApplyCardProtocolActivity to its onClick(View). Rapid repeat
 * taps are dropped by the base class before doClick.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyCardProtocolClickListener extends DebouncingOnClickListener {
  final ApplyCardProtocolActivity$$ViewBinder binder;
  final ApplyCardProtocolActivity activity;

  ApplyCardProtocolClickListener(ApplyCardProtocolActivity$$ViewBinder binder,
      ApplyCardProtocolActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Passes the clicked view unchanged, so the activity can branch on its id.
    activity.onClick(view);
  }
}
