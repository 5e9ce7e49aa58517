/*
 * Closes the info window on the traffic fragment's map when the attached view is clicked.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.view.View;

class TrafficHideInfoListener implements View.OnClickListener
{

    final MainTrafficFragment fragment;

    TrafficHideInfoListener(MainTrafficFragment mainTrafficFragment)
    {
        fragment = mainTrafficFragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.baiduMap.hideInfoWindow();
    }
}
