/*
 * Handles the add-to-home action on an icon. It shows a toast naming the icon, asks IconManager to
 * move it, then gives the adapter viewItems again and refreshes it. The empty placeholder is shown
 * once no icons remain.
 */
package com.ralvano.etc2mobile.view.activity.main;

import com.ralvano.etc2mobile.util.IconManager;
import com.ralvano.etc2mobile.view.adapter.CustomIconAdapter;

class MoreAddToHomeListener implements CustomIconAdapter.IconActionListener{
    final MoreActivity activity;
    MoreAddToHomeListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick(int clickedPosition) {
        // The title is read before moveIcon runs.
        activity.showToast(activity.viewItems.get(clickedPosition).titleName+ "已添加到首页");
        IconManager.moveIcon(1, clickedPosition);

        // 刷新
        activity.gridAdapter.set(activity.viewItems);
        activity.gridAdapter.notifyDataSetChanged();

        if (activity.viewItems.size() == 0) {
            activity.abnormalView.setErrorType(1);
        }
    }
}
