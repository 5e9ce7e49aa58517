package com.ralvano.etc2mobile.view.activity.service;

/**
 * Applies confirmed query conditions on TrafficListActivity by closing the menu popup and having
 * the fragment reload data. All five conditions are passed through unchanged.
 */
class TrafficQueryListener implements TrafficListActivity.MenuChangeListener
{
	TrafficQueryListener(TrafficListActivity activity)
	{
		this.activity = activity;
	}

	final TrafficListActivity activity;

	@Override
	public void onConditionsConfirmed(String vehicleNo, String cardNo, String entryTime, String exitTime, String
			timeType)
	{
		activity.menuPopup.dismiss();
		activity.fragment.refreshData(vehicleNo, cardNo, entryTime, exitTime, timeType);
	}
}
