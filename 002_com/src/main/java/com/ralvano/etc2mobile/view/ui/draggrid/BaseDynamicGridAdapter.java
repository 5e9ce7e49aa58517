package com.ralvano.etc2mobile.view.ui.draggrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Adapter of a DynamicGridView. It holds its own copy of the items, which the grid reorders while
 * an item is dragged; every item keeps its id across moves, so the grid can follow it.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<Object> mItems = new ArrayList<Object>();
    private final IdentityHashMap<Object, Integer> mIdMap = new IdentityHashMap<Object, Integer>();
    private int nextId;

    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        mContext = context;
        addAll(items);
    }

    private void addAll(List<?> items) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (!mIdMap.containsKey(item)) {
                mIdMap.put(item, nextId++);
            }
            mItems.add(item);
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Replaces the items with a copy of the given list.
     */
    public void set(List<?> items) {
        mItems.clear();
        addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Moves the item at originalPosition to newPosition; the items between shift by one.
     */
    public void reorderItems(int originalPosition, int newPosition) {
        if (originalPosition < 0 || originalPosition >= mItems.size()
                || newPosition < 0 || newPosition >= mItems.size()) {
            return;
        }
        mItems.add(newPosition, mItems.remove(originalPosition));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= mItems.size()) {
            return -1;
        }
        Integer id = mIdMap.get(mItems.get(position));
        return id == null ? -1 : id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
