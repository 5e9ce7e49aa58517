/*
 * Relays debounced clicks on a bound view to PaymentActivity.onClick, which switches on the view
 * it receives.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaymentClickListener3 extends DebouncingOnClickListener {

    final PaymentActivity$$ViewBinder binder;
    final PaymentActivity activity;

    PaymentClickListener3(PaymentActivity$$ViewBinder binder, PaymentActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Only clicks accepted by the debouncing base class arrive here.
        activity.onClick(view);
    }

}
