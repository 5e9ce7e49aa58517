package com.ralvano.etc2mobile.mvp.service.view.impl;

import com.ralvano.etc2mobile.mvp.service.presenter.ApplyCardInfoPresenter;
import com.ralvano.etc2mobile.view.ui.ActionSheet;

/**
 * Passes the chosen sheet entry to the presenter. The position must index into items, and the
 * presenter must be an ApplyCardInfoPresenter, or the cast throws.
 */
class CallBarMenuItemClickListener implements ActionSheet.MenuItemClickListener {
  final ApplyCardInfoActivity activity;
  final String[] items;

  CallBarMenuItemClickListener(
    ApplyCardInfoActivity activity,
    String[] items
  ) {
    this.activity = activity;
    this.items = items;
  }

  @Override public void onItemClick(
    int position
  ) {
    ((ApplyCardInfoPresenter) activity.presenter).selectOwnerType(items[position]);

  }
}
