/*
 * Forwards debounced clicks to RoadDebtActivity.onClick, passing the View so the shared activity
 * handler can tell this control from the others.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RoadDebtThirdClickListener extends DebouncingOnClickListener {
  final RoadDebtActivity$$ViewBinder viewBinder;
  final RoadDebtActivity activity;

  RoadDebtThirdClickListener(RoadDebtActivity$$ViewBinder viewBinder,
      RoadDebtActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
