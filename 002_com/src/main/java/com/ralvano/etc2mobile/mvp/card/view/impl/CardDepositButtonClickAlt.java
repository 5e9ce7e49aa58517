/*
 * Passes clicks on a second bound view to the same CardDepositActivity.onClick, debounced the same
 * way, so the handler tells views apart by the view it is given.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardDepositButtonClickAlt extends DebouncingOnClickListener {
  final CardDepositActivity$$ViewBinder binder;
  final CardDepositActivity activity;

  CardDepositButtonClickAlt(CardDepositActivity$$ViewBinder binder, CardDepositActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
