/*
 * Shows SingleItemInfo entries, each a name and an icon resource, as item_single_list rows. The
 * last row hides the short divider and shows the long one, and every other row shows the short
 * divider only.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.SingleItemInfo;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

import java.util.List;

public class SingleItemAdapter extends BaseListAdapter<SingleItemInfo> {

    /**
     * Items go through setItems, so a null list leaves the empty list built by the base
     * constructor.
     */
    public SingleItemAdapter(List<SingleItemInfo> items) {
        setItems(items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        SingleItemViewHolder holder;
        // Only a null view triggers inflation, so a recycled view is expected to carry a
        // SingleItemViewHolder tag.
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.item_single_list, null);
            holder = new SingleItemViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.item_name);
            holder.icon = (ImageView) view.findViewById(R.id.item_icon);
            holder.dividerLine = view.findViewById(R.id.divider_line);
            holder.longDividerLine = view.findViewById(R.id.divider_line_long);
            view.setTag(holder);
        } else {
            holder = (SingleItemViewHolder) view.getTag();
        }
        SingleItemInfo info = getItems().get(position);
        holder.nameText.setText(info.itemName);
        holder.icon.setImageResource(info.itemIconResId);
        // Both dividers are set on every bind because rows are recycled. With 3 items, position 2
        // gets the long divider and positions 0 and 1 get the short one.
        if(position == getCount() - 1){
            holder.dividerLine.setVisibility(View.GONE);
            holder.longDividerLine.setVisibility(View.VISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
            holder.longDividerLine.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Filled field by field in getView rather than through a constructor.
     */
    private class SingleItemViewHolder {
        public TextView nameText;
        public ImageView icon;
        public View dividerLine;
        public View longDividerLine;
    }


}
