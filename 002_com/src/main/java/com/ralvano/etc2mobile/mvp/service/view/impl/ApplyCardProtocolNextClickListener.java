package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps to the activity through ButterKnife's debouncer, so a second tap before the next
 * frame is dropped.
 */
class ApplyCardProtocolNextClickListener extends DebouncingOnClickListener {
  final ApplyCardProtocolActivity$$ViewBinder viewBinder;
  final ApplyCardProtocolActivity activity;

  ApplyCardProtocolNextClickListener(ApplyCardProtocolActivity$$ViewBinder viewBinder,
      ApplyCardProtocolActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
