/*
 * Hands debounced clicks on a bound view to ApplyInvoiceActivity.onClick, where the view passed in
 * decides the action.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyInvoiceClickListener2 extends DebouncingOnClickListener {

    final ApplyInvoiceActivity$$ViewBinder binder;
    final ApplyInvoiceActivity activity;

    ApplyInvoiceClickListener2(ApplyInvoiceActivity$$ViewBinder binder, ApplyInvoiceActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Reached only when the debouncing base class accepts the click.
        activity.onClick(view);
    }

}
