/*
 * Records drag positions for the drop listener. A drag start sets both dragIndex and extraCounter
 * to the start position, and each move updates only extraCounter to the newest position.
 */
package com.ralvano.etc2mobile.view.fragment;

import com.ralvano.etc2mobile.view.ui.draggrid.DynamicGridView;

class MapDragListener implements DynamicGridView.OnDragListener {
    MapDragListener(MainHomeFragment fragment){this.fragment = fragment;}
    final MainHomeFragment fragment;
    @Override
    public void onDragStarted(int position)
    {
        fragment.dragIndex = fragment.extraCounter = position;
    }

    @Override
    public void onDragPositionsChanged(int oldPos, int newPos)
    {
        fragment.extraCounter = newPos;
    }
}
