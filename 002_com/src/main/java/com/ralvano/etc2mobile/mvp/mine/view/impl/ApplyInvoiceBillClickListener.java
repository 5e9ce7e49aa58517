/*
 * Forwards clicks on the invoice-bill screen to ApplyInvoiceBillActivity.onClick, using
 * ButterKnife's DebouncingOnClickListener so that a burst of rapid taps produces only one handler
 * call.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyInvoiceBillClickListener extends DebouncingOnClickListener {
  final ApplyInvoiceBillActivity$$ViewBinder binder;
  final ApplyInvoiceBillActivity activity;

  ApplyInvoiceBillClickListener(ApplyInvoiceBillActivity$$ViewBinder binder, ApplyInvoiceBillActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
