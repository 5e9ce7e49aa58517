/*
 * Lists the traffic status entries held by TravelServiceHelper. The entry passed in the
 * "statusInfo" extra is expanded, highlighted and scrolled into view. initData sets each entry's
 * isShowContent flag, builds the adapter with the selected id and selects the opened row. The
 * adapter draws each row's category icon, expand arrow and background, and gives each title a
 * ToggleContentClickListener. If the helper has no traffic data, the list gets no adapter.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.TravelServiceHelper;
import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import java.util.ArrayList;

public class TrafficStatusListActivity extends BaseActivity {

    private ListView listView;
    private TrafficStatusAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_traffic_status_list);
        listView = (ListView) this.findViewById(R.id.list_view);
        // 设置事件监听
        ((MyActionBar) findViewById(R.id.action_bar))
                .setOnActionBarClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Stays 0 when no entry matches, so the list opens at the top.
        int openPosition = 0;
        if (TravelServiceHelper.getInstance().getTrafficData() != null) {
            TrafficStatusInfo target = (TrafficStatusInfo) getIntent()
                    .getSerializableExtra("statusInfo");
            ArrayList<TrafficStatusInfo> contents = TravelServiceHelper
                    .getInstance().getTrafficData().content;
            // Every entry is collapsed except those whose id equals the target's. With no target,
            // a target without an id, or no contents, the existing isShowContent flags are left as
            // they are.
            if (target != null && target.id != null && contents != null) {
                // 找出打开的
                for (int i = 0; i < contents.size(); i++) {
                    contents.get(i).isShowContent = false;
                    if (target.id.equals(contents.get(i).id)) {
                        contents.get(i).isShowContent = true;
                        openPosition = i;
                    }
                }
            }
            // The adapter keeps the target id to decide which expanded row is green. A null target
            // gives a null id, and equals(null) is false, so no row is highlighted.
            adapter = new TrafficStatusAdapter((target == null ? null
                    : target.id));
            adapter.setItems(contents);

            listView.setAdapter(adapter);
            // The selection is an index into contents, because no headers are added to this list.
            // A match at index 5 brings row 5 to the top.
            listView.setSelection(openPosition);
        }
    }

    /**
     * Static, so it holds no reference to the activity; it takes its context from the parent view
     * in getView.
     */
    static class TrafficStatusAdapter extends BaseListAdapter<TrafficStatusInfo> {
        /**
         * Only an expanded row whose id equals this one gets the green background.
         */
        String selectedId;

        public TrafficStatusAdapter(String selectedId2) {
            this.selectedId = selectedId2;
        }

        private static class TrafficStatusViewHolder {
            public ImageView statusImage;
            public ImageView flagImage;
            public TextView titleText;
            public TextView infoText;
            public View trafficGroup;
            public View titleGroup;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TrafficStatusViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_traffic_status_list, null);

                holder = new TrafficStatusViewHolder();
                holder.statusImage = (ImageView) convertView
                        .findViewById(R.id.status_image);
                holder.flagImage = (ImageView) convertView
                        .findViewById(R.id.image_status_flag);
                holder.titleText = (TextView) convertView
                        .findViewById(R.id.status_title);
                holder.infoText = (TextView) convertView
                        .findViewById(R.id.status_info);
                holder.trafficGroup = convertView
                        .findViewById(R.id.group_traffic);

                holder.titleGroup = convertView
                        .findViewById(R.id.group_traffic_title);

                convertView.setTag(holder);
            } else {
                holder = (TrafficStatusViewHolder) convertView.getTag();
            }

            TrafficStatusInfo entity = getItems().get(position);

            // The category picks the icon; any category not listed keeps the annunciate icon.
            int drawableId = R.drawable.icon_traffic_annunciate2;
            switch (entity.eventOfCategory) {
            case TRAFFICACCIDENT:
                drawableId = R.drawable.icon_traffic_accident2;
                break;
            case TRAFFICCONTROL:
                drawableId = R.drawable.icon_traffic_control2;
                break;
            case ROADCONSTRUCTION:
                drawableId = R.drawable.icon_road_construction2;
                break;
            }
            holder.statusImage.setImageResource(drawableId);
            holder.titleText.setText(entity.title);
            holder.infoText.setText(entity.content);

            // Expanded rows show their content with an up arrow, and collapsed rows hide it with a
            // down arrow and a transparent background. Every branch sets the background because
            // rows are recycled.
            if (entity.isShowContent) {
                holder.infoText.setVisibility(View.VISIBLE);
                holder.flagImage
                        .setImageResource(R.drawable.icon_arrow_up1);

                // With selectedId "7", an expanded row with id "7" is green and an expanded row
                // with id "8" is transparent.
                if (entity.id.equals(selectedId)) {
                    holder.trafficGroup.setBackgroundColor(parent.getContext()
                            .getResources().getColor(R.color.green06));
                } else {
                    holder.trafficGroup.setBackgroundColor(parent.getContext()
                            .getResources().getColor(R.color.transparent));
                }
            } else {
                holder.infoText.setVisibility(View.GONE);
                holder.flagImage
                        .setImageResource(R.drawable.icon_arrow_down1);
                // 取消选中状态
                holder.trafficGroup.setBackgroundColor(parent.getContext()
                        .getResources().getColor(R.color.transparent));
            }

            // A new listener is attached on every bind, so a recycled view toggles the entity now
            // at this position rather than one bound earlier. The listener also receives this
            // adapter.
            holder.titleGroup.setOnClickListener(new ToggleContentClickListener(this,
                    entity));

            return convertView;
        }

    }
}
