/*
 * Reports an action-sheet choice to the form presenter as the row position plus the chosen item
 * index; the cast is needed because the raw activity type exposes presenter only as MvpPresenter.
 */
package com.ralvano.etc2mobile.mvp.base.view.acitvity;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.FormPresenter;
import com.ralvano.etc2mobile.view.ui.ActionSheet;

class MenuItemClickListener implements ActionSheet.MenuItemClickListener {
    final BaseFormActivity activity;
    final int position;

    MenuItemClickListener(BaseFormActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick(int itemPos) {
        ((FormPresenter) activity.presenter).onActionSheetSelected(position, itemPos);
    }
}
