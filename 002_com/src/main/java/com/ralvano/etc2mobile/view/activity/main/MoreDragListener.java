/*
 * Records where a drag began and the latest position the dragged icon moved to, so
 * MoreDropListener can apply the same move to viewItems.
 */
package com.ralvano.etc2mobile.view.activity.main;

import com.ralvano.etc2mobile.view.ui.draggrid.DynamicGridView;

//拖动事件监听
class MoreDragListener implements DynamicGridView.OnDragListener{
    final MoreActivity activity;
    MoreDragListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDragStarted(int position) {
        activity.dragFromPosition = activity.dragToPosition = position;
    }

    @Override
    public void onDragPositionsChanged(int oldPosition, int newPosition) {
        activity.dragToPosition = newPosition;
    }
}
