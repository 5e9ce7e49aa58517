/*
 * Fills each cached-account row with the account's user name. It also wires the row's delete icon
 * to a listener that reaches the presenter through the stored login activity.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.content.Context;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.mvp.base.adapter.SimpleAdapter;
import com.ralvano.etc2mobile.mvp.base.adapter.ViewHolder;

class AccountInfoAdapter extends SimpleAdapter<AccountInfo>{

    final LoginActivity activity;

    AccountInfoAdapter(LoginActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void bindViewHolder(ViewHolder helper, AccountInfo item) {
        helper.setText2(R.id.tv_account_name, item.userName);
        // Each bind attaches a fresh listener tied to the holder being bound.
        helper.setOnClickListener2(R.id.iv_delete, new AccountDeleteClickListener(this, helper));
    }
}
