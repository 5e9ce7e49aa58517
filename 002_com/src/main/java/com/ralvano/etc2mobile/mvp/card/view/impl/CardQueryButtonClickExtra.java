/*
 * Passes clicks on a third bound view to CardQueryActivity.onClick, debounced like the others, so
 * all three views share the activity's one click handler.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardQueryButtonClickExtra extends DebouncingOnClickListener {
  final CardQueryActivity$$ViewBinder binder;
  final CardQueryActivity activity;

  CardQueryButtonClickExtra(CardQueryActivity$$ViewBinder binder, CardQueryActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
