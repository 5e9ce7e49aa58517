package com.ralvano.etc2mobile.view.activity.service;

import com.ralvano.etc2mobile.view.fragment.TrafficListFragment;

/**
 * Runs when the traffic list fragment finishes a refresh. It re-enables the menu on
 * TrafficListActivity, records whether items loaded, and rebuilds the menu popup.
 */
class TrafficListRefreshListener implements TrafficListFragment.OnRefreshCallback
{
	TrafficListRefreshListener(TrafficListActivity activity)
	{
		this.activity = activity;
	}

	final TrafficListActivity activity;

	@Override
	public void onRefreshFinished(boolean isItemLoaded)
	{
		activity.menuEnabled = true;
		// showCardItem is set before initMenuPopup, so the rebuilt popup reflects this refresh.
		activity.showCardItem = isItemLoaded;
		activity.initMenuPopup();
	}
}
