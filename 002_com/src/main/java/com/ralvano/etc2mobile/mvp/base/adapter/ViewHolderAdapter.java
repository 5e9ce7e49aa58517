/*
 * Base list adapter that keeps its own copy of the items and can show one extra loading row at the
 * end. getCount adds one row when showLoading is true, and getItem, getItemViewType, isEnabled and
 * getView all treat positions at or past items.size() as that row. Regular rows go through the
 * subclass's createViewHolder and bindViewHolder, and the bound item is then stored on the holder.
 * The loading row is a FrameLayout holding a ProgressBar, built only when no recycled view is
 * passed in.
 */
package com.ralvano.etc2mobile.mvp.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewHolderAdapter<T, H extends ViewHolder> extends BaseAdapter {

    protected static final String TAG = ViewHolderAdapter.class.getSimpleName();
    protected final List<T> items;
    protected final Context context;
    protected final int layoutResId;
    protected boolean showLoading = false;

    public ViewHolderAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public ViewHolderAdapter(Context context, int layoutResId, List<T> items) {
        // The list is copied, so later changes to the caller's list do not reach the adapter; a
        // null list gives an empty one.
        this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract H createViewHolder(int position, View convertView, ViewGroup parent);

    protected abstract void bindViewHolder(H holder, T item);

    public void setItems(List<T> newItems) {
        this.items.clear();
        // newItems must not be null, because ArrayList.addAll throws on null; notifyDataSetChanged
        // makes the list redraw.
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (showLoading ? 1 : 0) + items.size();
    }

    @Override
    public T getItem(int position) {
        // 为了兼容 loading
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is for items and type 1 is for the loading row, so ListView never passes a
        // loading view to an item row for reuse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 为了兼容 loading
        return position >= items.size() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == 0) {
            H holder = createViewHolder(position, convertView, parent);
            T item = getItem(position);
            bindViewHolder(holder, item);
            holder.setTag(item);
            view = holder.getConvertView();
        } else {
            view = createLoadingView(convertView, parent);
        }
        return view;
    }

    /**
     * 数据加载中显示的视图
     */
    private View createLoadingView(View convertView, ViewGroup parent) {
        View view = convertView;
        if (null == view) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setForegroundGravity(Gravity.CENTER);
            ProgressBar progressBar = new ProgressBar(context);
            frameLayout.addView(progressBar);
            view = frameLayout;
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // The loading row cannot be clicked or selected.
        return position < items.size();
    }
}
