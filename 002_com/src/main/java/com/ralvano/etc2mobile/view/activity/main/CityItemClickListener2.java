/*
 * Handles a tap on a row of the activity's full city list: it reads the CityModel at that position
 * from the list's adapter and passes it to selectCity with the activity's current cityType.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.ralvano.etc2mobile.data.entity.CityModel;

class CityItemClickListener2 implements AdapterView.OnItemClickListener {

    final SwitchCityActivity activity;

    CityItemClickListener2(SwitchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from allCityList's own adapter. A null item leaves the selection
        // unchanged.
        CityModel cityModel = (CityModel) activity.allCityList.getAdapter().getItem(position);
        if (cityModel != null) {
            activity.selectCity(activity.cityType, cityModel);
        }
    }
}
