/*
 * Forwards debounced clicks on a bound view to PaymentActivity.onClick, which tells views apart by
 * the view passed.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaymentClickListener1 extends DebouncingOnClickListener {

    final PaymentActivity$$ViewBinder binder;
    final PaymentActivity activity;

    PaymentClickListener1(PaymentActivity$$ViewBinder binder, PaymentActivity activity) {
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
