/*
 * Click listener that hides the info window currently shown on its ServiceBranchMapActivity's
 * Baidu map.
 */
package com.ralvano.etc2mobile.view.activity.other;

import android.view.View;

class InfoWindowCloseListener implements View.OnClickListener {
    final ServiceBranchMapActivity  mapActivity;

    InfoWindowCloseListener(ServiceBranchMapActivity activity) {
        mapActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mapActivity.baiduMap.hideInfoWindow();
    }
}
