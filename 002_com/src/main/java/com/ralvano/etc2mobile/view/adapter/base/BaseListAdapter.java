/*
 * Base for list adapters that keep their rows in one List and call notifyDataSetChanged after each
 * change. setItems keeps the caller's list object, addItems appends to whichever list is current,
 * and getItem returns null past the end instead of throwing.
 */
package com.ralvano.etc2mobile.view.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public  abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;

    public BaseListAdapter() {
        items = new ArrayList<T>();
    }

    /**
     * A null argument clears the current list rather than replacing it, and that list may be one a
     * caller passed in earlier.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<T>();
        }
        return items;
    }

    public void addItems(List<T> items) {
        // Null or empty input skips the append but still notifies.
        if (this.items != null && items != null && !items.isEmpty())
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or beyond size give null; with 3 items, position 3 returns null.
        return items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Returns no view; the subclasses shown here override it to build their rows.
        return null;
    }

}
