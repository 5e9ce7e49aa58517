/*
 * ViewHolderAdapter base that uses the plain ViewHolder for every row. createViewHolder delegates
 * to ViewHolder.get, which inflates the layout or reuses the holder tagged on a recycled view, so
 * subclasses supply only bindViewHolder.
 */
package com.ralvano.etc2mobile.mvp.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleAdapter<T> extends ViewHolderAdapter<T, ViewHolder> {

    public SimpleAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public SimpleAdapter(Context context, int layoutResId, List<T> items) {
        super(context, layoutResId, items);
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutResId, position);
    }
}
