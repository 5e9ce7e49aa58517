/*
 * Handles a click on the home screen's scrolling traffic tip. It logs an analytics event, then
 * opens a detail screen for the TrafficStatusInfo stored as the text view's tag. A tip with
 * coordinates opens the map-based status screen, one with only a category opens the list screen,
 * and otherwise nothing opens.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.content.Intent;

import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.view.activity.main.TrafficStatusActivity;
import com.ralvano.etc2mobile.view.activity.main.TrafficStatusListActivity;
import com.ralvano.etc2mobile.view.ui.AutoScrollTextView;

import analytics.event.EventTracker;

import java.util.HashMap;

class HomeTrafficItemClickListener implements AutoScrollTextView.OnItemClickListener {
    HomeTrafficItemClickListener(MainHomeFragment fragment){this.fragment = fragment;}
    final MainHomeFragment fragment;
    @Override
    public void onItemClick(int position)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "home");
        // The event is logged before the tag is checked, so it is recorded even when no screen
        // opens.
        EventTracker.trackEvent("Android_TravelTips", map, 1);

        // The clicked position is not used; the tip's data comes only from the tag.
        TrafficStatusInfo statusInfo = (TrafficStatusInfo) fragment.trafficTextView.getTag();
        if (statusInfo != null && statusInfo.coordinateList != null
                && statusInfo.coordinateList.size() != 0)
        {
            Intent intent = new Intent(fragment.mActivity, TrafficStatusActivity.class);
            intent.putExtra("statusInfo", statusInfo);
            fragment.startActivity(intent);
        }
        else if (statusInfo != null && statusInfo.eventOfCategory != null)
        {
            // Reached when there are no coordinates, so the event can only be shown as a list
            // entry.
            Intent intent = new Intent(fragment.mActivity, TrafficStatusListActivity.class);
            intent.putExtra("statusInfo", statusInfo);
            fragment.startActivity(intent);
        }
    }
}
