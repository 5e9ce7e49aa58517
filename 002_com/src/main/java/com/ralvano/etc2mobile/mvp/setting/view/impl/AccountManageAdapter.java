/*
 * List adapter for the account management rows. For each ViewSimpleItemInfo it fills the title and
 * state text views and passes arrowFlag to setVisibility2 for the arrow image. The activity gives
 * it the row layout, and items arrive through setItems.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.content.Context;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.ViewSimpleItemInfo;
import com.ralvano.etc2mobile.mvp.base.adapter.SimpleAdapter;
import com.ralvano.etc2mobile.mvp.base.adapter.ViewHolder;

class AccountManageAdapter extends SimpleAdapter<ViewSimpleItemInfo> {

    final AccountManageActivity activity;

    AccountManageAdapter(AccountManageActivity activity, Context context, int resId) {
        super(context, resId);

        this.activity = activity;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, ViewSimpleItemInfo info) {

        holder.setText2(R.id.text_title, info.title);
        holder.setText2(R.id.text_content, info.state);

        holder.setVisibility2(R.id.image_into, info.arrowFlag);
    }
}
