/*
 * Caches a list row's inflated view and its child lookups so that rows can be recycled. get either
 * inflates a new layout and tags its root with the holder, or takes the holder back from a
 * recycled view's tag and updates its position. findView looks up each child once and stores it by
 * id, and the setter helpers return the holder so calls can be chained.
 */
package com.ralvano.etc2mobile.mvp.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

    private final SparseArray<View> views;
    private final Context context;
    Object tag;
    private View convertView;
    private int position;

    protected ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The holder is stored in the root's tag so that get can recover it later; get expects
        // every recycled view to carry a ViewHolder tag.
        convertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
            // A reused holder keeps its cached child views and only takes the new position.
            holder.position = position;
        }
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A null result is stored too, so an id that is not in the layout is looked up again on
        // every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setText2(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setVisibility2(int viewId, boolean visible){
        // false maps to GONE rather than INVISIBLE, so a hidden view also gives up its layout
        // space.
        findView(viewId).setVisibility(visible?View.VISIBLE:View.GONE);
        return this;
    }

    public ViewHolder setSelected2(int viewId, boolean selected){
        findView(viewId).setSelected(selected);
        return this;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public int getPosition() {
        if (position == -1) {
            throw new IllegalStateException("Use BaseAdapterHelper constructor " + "with position if you need to retrieve the position.");
        }
        return position;
    }
}
