/*
 * Turns a tap on a list row into selecting the invoice title at that row.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;
import android.widget.AdapterView;

import com.ralvano.etc2mobile.mvp.other.presenter.InvoiceSelectPresenter;

class ApplyInvoiceItemClickListener implements AdapterView.OnItemClickListener {

    final ApplyInvoiceActivity activity;

    ApplyInvoiceItemClickListener(ApplyInvoiceActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Passes the adapter position unchanged; the activity's presenter must be an
     * InvoiceSelectPresenter or the cast throws.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((InvoiceSelectPresenter)activity.presenter).selectInvoiceTitle(position);
    }

}
