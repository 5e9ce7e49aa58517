/*
 * Handles the remove action on a home grid icon: it shows a long toast naming the item, asks
 * IconManager to move the icon, then reloads the adapter from the fragment's grid list and redraws
 * it.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.widget.Toast;

import com.ralvano.etc2mobile.data.entity.ViewItemInfo;
import com.ralvano.etc2mobile.util.IconManager;
import com.ralvano.etc2mobile.view.adapter.CustomIconAdapter;

class MainHomeRemoveListener implements CustomIconAdapter.IconActionListener
{

    final MainHomeFragment fragment;

    MainHomeRemoveListener(MainHomeFragment mainHomeFragment)
    {
        fragment = mainHomeFragment;
    }

    @Override
    public void onActionClick(int i)
    {
        // The title is read before moveIcon runs; a null title shows as the text null because of
        // String.valueOf.
        Toast.makeText(fragment.mActivity, (new StringBuilder(String.valueOf(((ViewItemInfo)fragment.gridItems.get(i)).titleName))).append("\u5DF2\u4ECE\u9996\u9875\u79FB\u9664").toString(), 1).show();
        IconManager.moveIcon(0, i);
        fragment.trafficAdapter.set(fragment.gridItems);
        fragment.trafficAdapter.notifyDataSetChanged();
    }
}
