/*
 * Passes clicks on another bound view to the same CardDelayActivity.onClick, also debounced by
 * ButterKnife, so that one handler can tell the views apart by the view it is given.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardDelayButtonClickAlt extends DebouncingOnClickListener {
  final CardDelayActivity$$ViewBinder binder;
  final CardDelayActivity activity;

  CardDelayButtonClickAlt(CardDelayActivity$$ViewBinder binder, CardDelayActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
