/*
 * Expands or collapses one traffic status row. A tap flips the info's isShowContent flag, records
 * the row's id as the adapter's selectedId when the row opens, and then redraws the list.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.view.View;

import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;

class ToggleContentClickListener implements View.OnClickListener {

    final TrafficStatusListActivity.TrafficStatusAdapter adapter;
    final TrafficStatusInfo info;

    ToggleContentClickListener(TrafficStatusListActivity.TrafficStatusAdapter adapter, TrafficStatusInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.isShowContent = !info.isShowContent;
        if (info.isShowContent) {
            // Collapsing a row does not reset selectedId, so it can still hold this row's id.
            adapter.selectedId = info.id;
        }
        adapter.notifyDataSetChanged();
    }
}
