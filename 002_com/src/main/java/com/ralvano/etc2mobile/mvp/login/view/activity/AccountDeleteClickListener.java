/*
 * Handles a tap on a cached account row's delete icon by asking the login presenter to remove the
 * cached account at that row. The row position is read from the holder when the tap happens, not
 * when the listener is made.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import com.ralvano.etc2mobile.mvp.base.adapter.ViewHolder;
import com.ralvano.etc2mobile.mvp.login.presenter.AccountLoginPresenter;

class AccountDeleteClickListener implements View.OnClickListener {

    final AccountInfoAdapter item;
    final ViewHolder holder;

    AccountDeleteClickListener(AccountInfoAdapter item, ViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((AccountLoginPresenter)item.activity.presenter).removeCachedAccount(holder.getPosition());
    }
}
