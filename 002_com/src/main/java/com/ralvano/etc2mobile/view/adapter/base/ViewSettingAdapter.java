/*
 * Shows ViewSettingItemInfo entries as settings rows with an icon, a name and one of two divider
 * lines. Rows are built in createItemView, the hook this class overrides from EmptyLayoutAdapter,
 * using the context and data fields it inherits. A true showFlag shows the short line and a false
 * one shows the long line.
 */
package com.ralvano.etc2mobile.view.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.ViewSettingItemInfo;
import com.ralvano.etc2mobile.view.adapter.EmptyLayoutAdapter;

import java.util.List;

public class ViewSettingAdapter extends EmptyLayoutAdapter<ViewSettingItemInfo> {

    public ViewSettingAdapter(Context context, List<ViewSettingItemInfo> data) {
        super(context, data);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {

        ViewSettingViewHolder mHolder = null;
        // Only a null convertView triggers inflation, so a recycled view is expected to carry a
        // ViewSettingViewHolder tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_seting, null);
            mHolder = new ViewSettingViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewSettingViewHolder) convertView.getTag();
        }
        //信息的设置
        mHolder.icon.setImageResource(data.get(position).icon);
        mHolder.mtName.setText(data.get(position).name);
        // Both lines are set on each bind, so a recycled row never keeps the divider of the item
        // it showed before.
        if (data.get(position).showFlag) {
            mHolder.mShortLine.setVisibility(View.VISIBLE);
            mHolder.mLongLine.setVisibility(View.GONE);
        } else {
            mHolder.mLongLine.setVisibility(View.VISIBLE);
            mHolder.mShortLine.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Holds the four child views looked up once per inflated row.
     */
    class ViewSettingViewHolder {

        public TextView mtName;
        public ImageView icon;
        public View mShortLine; //短线
        public View mLongLine;  //长线


        public ViewSettingViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            mtName = (TextView) view.findViewById(R.id.tv_name);
            mShortLine = view.findViewById(R.id.line_short);
            mLongLine = view.findViewById(R.id.line_long);

        }
    }

}
