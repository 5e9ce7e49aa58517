package com.ralvano.etc2mobile.mvp.service.view.impl;

import com.ralvano.etc2mobile.mvp.service.presenter.OwnerTypePresenter;
import com.ralvano.etc2mobile.view.ui.ActionSheet;

/**
 * Passes the chosen sheet entry to the presenter. The position must index into items, and the
 * presenter must be an OwnerTypePresenter, or the cast throws.
 */
class ApplyCardInfoMenuItemClickListener implements ActionSheet.MenuItemClickListener {
  final ApplyCardInfoActivity activity;
  final String[] items;

  ApplyCardInfoMenuItemClickListener(
    ApplyCardInfoActivity activity,
    String[] items
  ) {
    this.activity = activity;
    this.items = items;
  }

  @Override public void onItemClick(
    int position
  ) {
    ((OwnerTypePresenter) activity.presenter).selectOwnerType(items[position]);

  }
}
