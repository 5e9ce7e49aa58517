package com.ralvano.etc2mobile.view.activity.service;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped menu item's state to the calling screen and closes TrafficMenuItemActivity.
 */
class TrafficMenuItemClickListener implements AdapterView.OnItemClickListener
{
	TrafficMenuItemClickListener(TrafficMenuItemActivity activity)
	{
		this.activity = activity;
	}

	final TrafficMenuItemActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent();
		intent.putExtra("checked", activity.items.get(position).state);
		// -1 is Activity.RESULT_OK; the state is sent under the "checked" extra.
		activity.setResult(-1, intent);
		activity.finish();
	}
}
