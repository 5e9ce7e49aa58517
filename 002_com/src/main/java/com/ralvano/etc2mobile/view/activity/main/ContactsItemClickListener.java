/*
 * Turns a tap on a search result row into a city selection: the row's Contacts entry is read from
 * the shared filtered list and its city is passed to selectCity with the activity's cityType.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.ralvano.etc2mobile.data.entity.Contacts;
import com.ralvano.etc2mobile.util.CityManager;

class ContactsItemClickListener implements AdapterView.OnItemClickListener {

    final SwitchCityActivity activity;

    ContactsItemClickListener(SwitchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the static CityManager.filteredContacts directly, so the rows must
        // match that list in order. A position outside the list makes List.get throw.
        Contacts contacts = CityManager.filteredContacts.get(position);
        // Rows with no contact or no city are ignored.
        if (contacts != null && contacts.getCity() != null) {
            activity.selectCity(activity.cityType, contacts.getCity());
        }
    }
}
