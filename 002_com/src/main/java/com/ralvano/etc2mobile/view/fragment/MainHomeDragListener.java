/*
 * Runs just before the dynamic grid builds the drag image of a pressed item and moves the visible
 * action icon to that item. The fragment's mainView holds the one icon currently shown, and the
 * item click listener reads that same field.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.view.View;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.ViewItemInfo;
import com.ralvano.etc2mobile.view.ui.draggrid.DynamicGridView;

class MainHomeDragListener implements DynamicGridView.OnSelectedItemBitmapCreationListener
{
    final MainHomeFragment fragment;

    MainHomeDragListener(MainHomeFragment mainHomeFragment)
    {
        fragment = mainHomeFragment;
    }

    @Override
    public void onPostSelectedItemBitmapCreation(View view, int i, long l)
    {
    }

    @Override
    public void onPreSelectedItemBitmapCreation(View view, int i, long l)
    {
        if(fragment.mainView != null && fragment.mainView.getVisibility() == 0)
        {
            fragment.mainView.setVisibility(8);
        }
        fragment.mainView = view.findViewById(R.id.icon_action);
        // Items whose id is 100 get no visible action icon, though mainView still points at
        // theirs.
        if(fragment.mainView != null && ((ViewItemInfo)fragment.gridItems.get(i)).id != 100)
        {
            fragment.mainView.setVisibility(0);
        }
    }
}
