/*
 * Handles taps on the hot-city grid. The tapped grid position indexes the activity's hotCities
 * array, that name is looked up through CityDao, and a found city is passed to selectCity with the
 * activity's current cityType.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.ralvano.etc2mobile.data.local.CityDao;
import com.ralvano.etc2mobile.data.entity.CityModel;

//城市选择
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final SwitchCityActivity activity;

    CityItemClickListener(SwitchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        CityModel cityModel = new CityDao(
                activity.mApplication).findCity(activity.hotCities[position]);
        // A hot-city name with no match in the city table is ignored, so the tap does nothing.
        if (cityModel != null) {
            activity.selectCity(activity.cityType, cityModel);
        }
    }
}
