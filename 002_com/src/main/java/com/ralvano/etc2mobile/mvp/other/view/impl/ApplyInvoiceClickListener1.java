/*
 * Forwards debounced clicks on a bound view to ApplyInvoiceActivity.onClick, which tells views
 * apart by the view it is passed.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyInvoiceClickListener1 extends DebouncingOnClickListener {

    final ApplyInvoiceActivity$$ViewBinder binder;
    final ApplyInvoiceActivity activity;

    ApplyInvoiceClickListener1(ApplyInvoiceActivity$$ViewBinder binder, ApplyInvoiceActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Runs only for clicks the debouncing base class lets through.
        activity.onClick(view);
    }

}
