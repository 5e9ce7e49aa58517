/*
 * Empties the search box; the activity's text watcher sees this change like any other edit.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.view.View;

//搜索
class SearchClearListener implements View.OnClickListener {
    final SwitchCityActivity activity;

    SearchClearListener(SwitchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
