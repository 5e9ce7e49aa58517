/*
 * Relays clicks on views of ApplyCardActivity to its onClick(View). The debouncing base class
 * drops rapid repeat clicks before doClick is reached.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyCardActivityClickListener extends DebouncingOnClickListener {
  final ApplyCardActivity$$ViewBinder binder;
  final ApplyCardActivity activity;

  ApplyCardActivityClickListener(
    ApplyCardActivity$$ViewBinder binder,
    ApplyCardActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(
    View view
  ) {
    // Passes the clicked view itself, so onClick can tell the views apart.
    activity.onClick(view);
  }
}
