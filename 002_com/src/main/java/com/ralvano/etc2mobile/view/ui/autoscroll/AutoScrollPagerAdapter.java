/*
 * Wraps another PagerAdapter so that a pager can loop, adding one copy page before and one after
 * the real pages whenever there are at least two. Page creation and removal go through
 * toRealPosition, which maps an outer position to a real one. For example, three real pages give a
 * count of 5, and outer positions 0 through 4 map to 2, 0, 1, 2 and 0.
 */
package com.ralvano.etc2mobile.view.ui.autoscroll;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class AutoScrollPagerAdapter extends PagerAdapter{

    private PagerAdapter wrappedAdapter;

    public AutoScrollPagerAdapter(PagerAdapter wrappedAdapter){
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        wrappedAdapter.destroyItem(container, toRealPosition(position), object);
    }

    @Override
    public int getCount() {
        // A null wrapper gives 0 pages, and a single page gets no copies, so one page reports a
        // count of 1.
        return wrappedAdapter == null ? 0 : wrappedAdapter.getCount() > 1 ? wrappedAdapter.getCount() + 2 : wrappedAdapter.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrappedAdapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so the copy
        // pages are refreshed as well.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return wrappedAdapter.instantiateItem(container, toRealPosition(position));
    }

    private int toRealPosition(int position) {
        // With a single real page, position 0 maps to getCount() - 1, which is 0.
        return position == 0 ? wrappedAdapter.getCount() - 1 : position == wrappedAdapter.getCount() + 1 ? 0 : position - 1;
    }

}
