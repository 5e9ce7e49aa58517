/*
 * Turns a tap on the located city view into a city selection. The BDLocation captured at
 * construction supplies a city name, CityDao looks it up as a CityModel, and the result goes to
 * selectCity with the activity's cityType.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.view.View;

import com.baidu.location.BDLocation;
import com.ralvano.etc2mobile.data.entity.CityModel;
import com.ralvano.etc2mobile.data.local.CityDao;

class LocateCityClickListener implements View.OnClickListener {

    final SwitchCityActivity activity;
    final BDLocation location;

    LocateCityClickListener(SwitchCityActivity activity, BDLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        // A new CityDao is built on each click. If the name has no match, findCity returns null
        // and nothing is selected.
        CityModel cityModel = new CityDao(activity.mApplication).findCity(location.getCity());
        if (cityModel != null) {
            activity.selectCity(activity.cityType, cityModel);
        }
    }
}
