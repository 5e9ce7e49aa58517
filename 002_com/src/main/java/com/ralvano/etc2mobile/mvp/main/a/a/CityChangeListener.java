/*
 * Dialog button handler that switches the app's city to the device's located city.
 */
package com.ralvano.etc2mobile.mvp.main.a.a;

import android.content.DialogInterface;

import com.ralvano.etc2mobile.util.TravelServiceHelper;

final class CityChangeListener implements DialogInterface.OnClickListener {

    final MainPresenterImpl presenter;

    final TravelServiceHelper cityManager;

    CityChangeListener(MainPresenterImpl presenter, TravelServiceHelper cityManager) {
        this.presenter = presenter;
        this.cityManager = cityManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads the located city when the button is clicked, not when the dialog was built, so the
        // switch uses the latest value.
        cityManager.switchCity(0, cityManager.getLocatedCity(), null);
    }
}
