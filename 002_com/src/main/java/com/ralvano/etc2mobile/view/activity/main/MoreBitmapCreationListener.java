/*
 * Runs when the drag grid picks up an icon. It hides the previous icon's action view if that view
 * is showing. It then reveals the action view inside the newly picked item and stores it in the
 * activity, so later taps, presses and drops can hide it. The post-creation callback does nothing.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.view.View;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.view.ui.draggrid.DynamicGridView;

class MoreBitmapCreationListener implements DynamicGridView.OnSelectedItemBitmapCreationListener{
    final MoreActivity activity;
    MoreBitmapCreationListener(MoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPreSelectedItemBitmapCreation(View selectedView,
            int position, long id) {
        if (activity.selectedActionView != null && activity.selectedActionView.getVisibility() == View.VISIBLE) {
            activity.selectedActionView.setVisibility(View.GONE);
        }
        activity.selectedActionView = selectedView.findViewById(R.id.icon_action);
        if (activity.selectedActionView != null) {
            activity.selectedActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPostSelectedItemBitmapCreation(View mobileView,
            int position, long id) {
    }
}
