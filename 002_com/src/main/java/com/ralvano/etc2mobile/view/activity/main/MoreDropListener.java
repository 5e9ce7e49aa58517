/*
 * On drop, leaves edit mode. If the icon ended somewhere other than where it started, it hides the
 * action view and moves the item in viewItems to match the grid.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.view.View;

import com.ralvano.etc2mobile.view.ui.draggrid.DynamicGridView;

//拖动结束监听
class MoreDropListener implements DynamicGridView.OnDropListener {
    final MoreActivity activity;
    MoreDropListener(MoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onActionDrop() {
        activity.gridView.stopEditMode();

        // If the dragged position differs from the first click.
        if (activity.dragFromPosition != activity.dragToPosition
                && activity.selectedActionView != null) {
            activity.selectedActionView.setVisibility(View.GONE);

            // remove shifts later items down before add. For example, moving from 1 to 3 in
            // [A,B,C,D] gives [A,C,D,B].
            activity.viewItems.add(activity.dragToPosition,
                    activity.viewItems.remove(activity.dragFromPosition));
        }
    }
}
