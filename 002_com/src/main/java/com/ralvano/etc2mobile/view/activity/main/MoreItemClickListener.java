/*
 * Handles taps on grid icons. If an action view from an earlier pick-up is showing, the tap only
 * hides it. Otherwise the position is saved and the icon's function is opened with request code
 * 101, which MoreActivity.onActivityResult matches.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.ralvano.etc2mobile.util.IconManager;

//功能点击
class MoreItemClickListener implements AdapterView.OnItemClickListener {
    final MoreActivity activity;
    MoreItemClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        if (activity.selectedActionView != null
                && activity.selectedActionView
                        .getVisibility() == View.VISIBLE) {
            activity.selectedActionView.setVisibility(View.GONE);
        } else {
            activity.clickedPosition = position;
            IconManager.openFunction(
                    activity,
                    activity.viewItems.get(position).id, 101);
        }
    }
}
