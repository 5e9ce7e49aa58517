/*
 * Adapter for a draggable grid of ViewItemInfo icons. Each cell shows a title, an icon and an
 * action badge. The badge is a green add image or a red delete image, chosen once by showAdd at
 * construction. A tap on the badge goes through IconClickListener, which passes the cell position
 * to the IconActionListener set with setOnActionListener.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.ViewItemInfo;
import com.ralvano.etc2mobile.view.ui.draggrid.BaseDynamicGridAdapter;

import java.util.List;

public class CustomIconAdapter extends BaseDynamicGridAdapter {

    /**
     * Fixed per adapter; it picks the same badge image for every cell.
     */
    private boolean showAdd;

    public CustomIconAdapter(Context context, List<ViewItemInfo> items, int columnCount, boolean showAdd) {
        super(context, items, columnCount);
        this.showAdd = showAdd;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconHolder holder = null;
        // Only null is checked; a recycled view is assumed to already carry an IconHolder tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_custom_icon, null);
            holder = new IconHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (IconHolder) convertView.getTag();
        }
        holder.nameText.setText(((ViewItemInfo)getItem(position)).titleName);
        holder.iconImage.setImageResource(((ViewItemInfo)getItem(position)).iconResId);
        if (showAdd) {
            holder.actionImage.setImageResource((R.drawable.icon_add_green));
        } else {
            holder.actionImage.setImageResource(R.drawable.icon_delete_red);
        }
        // Each bind hides the badge again, whatever visibility the recycled view had.
        holder.actionImage.setVisibility(View.INVISIBLE);
        // A fresh listener per bind captures the current position and replaces the one left on a
        // recycled view.
        holder.actionImage.setOnClickListener(new IconClickListener(this, position));
        return convertView;
    }

    public void setOnActionListener(IconActionListener listener) {
        this.listener = listener;
    }

    private class IconHolder {
        public ImageView iconImage;
        public ImageView actionImage;
        public TextView nameText;

        private IconHolder(View view) {
            iconImage = (ImageView) view.findViewById(R.id.icon_image);
            actionImage = (ImageView) view.findViewById(R.id.icon_action);
            nameText = (TextView) view.findViewById(R.id.icon_name);
        }
    }

    public interface IconActionListener {
        void onActionClick(int position);
    }

    /**
     * Package-private so IconClickListener can read it at click time; while null, badge taps do
     * nothing.
     */
    IconActionListener listener;
}
