/*
 * Routes clicks from a view bound on the card-add screen to ETCCardAddActivity.onClick, while the
 * debouncing base class drops taps that arrive in quick succession.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ETCCardAddFirstClickListener extends DebouncingOnClickListener {
  final ETCCardAddActivity$$ViewBinder binder;
  final ETCCardAddActivity activity;

  ETCCardAddFirstClickListener(ETCCardAddActivity$$ViewBinder binder, ETCCardAddActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
