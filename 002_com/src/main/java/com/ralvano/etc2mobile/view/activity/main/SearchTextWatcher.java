/*
 * Runs the live search on the city switch screen; only afterTextChanged does any work. After each
 * edit the trimmed query goes to the shared CityManager filter, which fills the static
 * filteredContacts list. The activity's search list, clear button, empty view and contact adapter
 * are then updated from that list.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ralvano.etc2mobile.util.CityManager;

class SearchTextWatcher implements TextWatcher {

    final SwitchCityActivity activity;

    SearchTextWatcher(SwitchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes a query of only spaces count as empty, so it hides the results and clears
        // the filter with null.
        String text = s.toString().trim();
        if (TextUtils.isEmpty(text)) {
            activity.searchCityList.setVisibility(View.GONE);
            activity.searchClearButton.setVisibility(View.INVISIBLE);
            CityManager.getInstance().filter(null);
        } else {
            activity.searchClearButton.setVisibility(View.VISIBLE);
            activity.searchCityList.setVisibility(View.VISIBLE);

            CityManager.getInstance().filter(text);
        }
        // The empty view appears only for a non-empty query with zero matches. Otherwise the
        // adapter is given filteredContacts, and that also happens after the query has been
        // cleared.
        if (!TextUtils.isEmpty(text) && CityManager.filteredContacts.size() == 0) {
            activity.searchEmptyView.setVisibility(View.VISIBLE);
        } else {
            activity.searchEmptyView.setVisibility(View.GONE);
            activity.contactAdapter.setItems(CityManager.filteredContacts);
        }
    }
}
