/*
 * List adapter for ApplyInvoiceActivity that shows each InvoiceTitleInfo as a row from the given
 * layout, displaying only its title.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.content.Context;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.InvoiceTitleInfo;
import com.ralvano.etc2mobile.mvp.base.adapter.SimpleAdapter;
import com.ralvano.etc2mobile.mvp.base.adapter.ViewHolder;

class InvoiceTitleAdapter extends SimpleAdapter<InvoiceTitleInfo> {

    final ApplyInvoiceActivity activity;


    InvoiceTitleAdapter(ApplyInvoiceActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    /* SimpleAdapter */

    @Override
    protected void bindViewHolder(ViewHolder holder, InvoiceTitleInfo item) {

        // Called once per row with that row's item; the layoutResId given to the constructor must
        // contain tv_account_name.
        holder.setText2(R.id.tv_account_name, item.title);
    }

}
