/*
 * Handles a click on the scrolling travel tip text: it logs an analytics event tagged type travel,
 * then opens TrafficStatusListActivity with the status info stored as the status view's tag.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.content.Intent;

import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.view.activity.main.TrafficStatusListActivity;
import com.ralvano.etc2mobile.view.ui.AutoScrollTextView;

import java.util.HashMap;

import analytics.event.EventTracker;

class TrafficTipClickListener implements AutoScrollTextView.OnItemClickListener
{
    final MainTrafficFragment fragment;

    TrafficTipClickListener(MainTrafficFragment mainTrafficFragment)
    {
        fragment = mainTrafficFragment;
    }

    @Override
    public void onItemClick(int i)
    {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("type", "travel");
        EventTracker.trackEvent("Android_TravelTips", hashmap, 1);
        // The tag must already be set on statusInfoView, or a null extra is passed; because it
        // goes through putExtra, TrafficStatusInfo must be Serializable or Parcelable.
        TrafficStatusInfo trafficstatusinfo = (TrafficStatusInfo)fragment.statusInfoView.getTag();
        fragment.startActivity((new Intent(fragment.mActivity, TrafficStatusListActivity.class)).putExtra("statusInfo", trafficstatusinfo));
    }
}
