/*
 * Ends the traffic grid's edit mode on drop. If the dragged item landed at a new index, it moves
 * that item in the fragment's list and hides the main view.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.view.View;

import com.ralvano.etc2mobile.view.ui.draggrid.DynamicGridView;

class GridDropListener implements DynamicGridView.OnDropListener {
    GridDropListener(MainHomeFragment fragment){this.fragment = fragment;}
    final MainHomeFragment fragment;
    @Override
    public void onActionDrop()
    {
        fragment.trafficGrid.stopEditMode();
        // dragIndex is the start position and extraCounter the latest one, both set by
        // MapDragListener. For a drag from 2 to 5, the item is removed at 2 and inserted at 5;
        // equal values or a null mainView skip the move.
        if (fragment.dragIndex != fragment.extraCounter && fragment.mainView != null)
        {
            fragment.mainView.setVisibility(View.GONE);
            fragment.gridItems.add(fragment.extraCounter, fragment.gridItems.remove(fragment.dragIndex));
        }
    }
}
