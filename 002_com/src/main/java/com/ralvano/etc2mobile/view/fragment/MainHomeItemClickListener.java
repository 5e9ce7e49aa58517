/*
 * Handles taps on home grid items: a tap while an action icon is showing only hides that icon,
 * otherwise it records the tapped position and hands the item's id to IconManager.openFunction.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralvano.etc2mobile.data.entity.ViewItemInfo;
import com.ralvano.etc2mobile.util.IconManager;

class MainHomeItemClickListener implements AdapterView.OnItemClickListener
{
    final MainHomeFragment fragment;

    MainHomeItemClickListener(MainHomeFragment mainHomeFragment)
    {
        fragment = mainHomeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if(fragment.mainView != null && fragment.mainView.getVisibility() == 0)
        {
            fragment.mainView.setVisibility(8);
            return;
        } else
        {
            // selectedIndex is written before openFunction is called, so it already holds this
            // position during that call.
            fragment.selectedIndex = i;
            IconManager.openFunction(fragment, ((ViewItemInfo)fragment.gridItems.get(i)).id, 102);
            return;
        }
    }
}
