/*
 * Keeps a ViewPager and its PagerSlidingTabStrip in step. Each added ViewPageInfo inflates a tab
 * with its title and message badge, adds the tab to the strip, and records the page and a new item
 * id. The pager builds each Fragment when asked, from the stored class and bundle. Removal updates
 * the strip and the three parallel lists at one index. getItemPosition always returns
 * POSITION_NONE, so after any change the pager drops its current pages and asks for them again.
 */
package com.ralvano.etc2mobile.view.adapter.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.ViewPageInfo;
import com.ralvano.etc2mobile.view.ui.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 用于ViewPage和Fragment联动效果的适配器
 */
public class BaseViewPageFragmentAdapter extends FragmentPagerAdapter {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private Context context;
    /**
     * pages, msgTags and itemIds grow and shrink together. Index i in each belongs to the same tab.
     */
    private ArrayList<ViewPageInfo> pages = new ArrayList<>();
    private ArrayList<ImageView> msgTags = new ArrayList<>();
    private ArrayList<Long> itemIds = new ArrayList<>();
    /**
     * Only ever increases, so a tab added after a removal gets an id no earlier tab had, and the
     * pager does not match it to a fragment kept for a removed tab.
     */
    private long nextItemId = 0;

    public BaseViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
        this.tabStrip = tabStrip;
        // The adapter is set on the pager before the strip is linked to it, so setViewPager sees a
        // pager that already has this adapter.
        this.viewPager.setAdapter(this);
        this.context = viewPager.getContext();
        this.tabStrip.setViewPager(this.viewPager);
    }

    private void addPageView(ViewPageInfo pageInfo) {
        // A null page is skipped and no list or strip is changed.
        if (pageInfo != null) {
            View tabView = LayoutInflater.from(context).inflate(R.layout.item_tab_viewpage, null, false);
            TextView titleText = (TextView) tabView.findViewById(R.id.tab_title);
            titleText.setText(pageInfo.title);
            // The badge view is kept by index so showMsgTag and hideMsgTag can reach it later.
            msgTags.add((ImageView) tabView.findViewById(R.id.tab_msg_tag));

            tabStrip.addTab(tabView);
            pages.add(pageInfo);
            // Appending the id right after the page keeps index i of all three lists aligned.
            itemIds.add(nextItemId++);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds tabs one at a time, so notifyDataSetChanged runs once per tab; null entries are
     * skipped.
     */
    public void addAllTab(ArrayList<ViewPageInfo> pageInfos) {
        for (ViewPageInfo pageInfo : pageInfos) {
            addPageView(pageInfo);
        }
    }

    public void addTab(ViewPageInfo pageInfo) {
        this.addPageView(pageInfo);
    }

    public void addTab(String title, String subTitle, Bundle tag, Class<?> clazz) {
        ViewPageInfo pageInfo = new ViewPageInfo(subTitle, title, tag, clazz);
        this.addPageView(pageInfo);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the stored id, not the position, so a page keeps its id when tabs before it are
        // removed.
        return itemIds.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        ViewPageInfo pageInfo = null;
        pageInfo = pages.get(position);
        // Creates a new Fragment from the page's class name and passes the page bundle as its
        // arguments.
        return Fragment.instantiate(context, pageInfo.clazz.getName(), pageInfo.bundle);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    /**
     * An index outside the current pages is ignored.
     */
    public void hideMsgTag(int index) {
        if (index >= 0 && index < pages.size()) {
            msgTags.get(index).setVisibility(View.GONE);
        }
    }

    public void remove() {
        this.remove(0);
    }

    public void remove(int position) {
        if(pages.isEmpty())
            return;
        //前面和后面的超出范围会取首尾两边的tab
        if (position < 0) {
            position = 0;
        }
        if (position >= pages.size()) {
            position = pages.size() - 1;
        }
        // The lists and the strip are trimmed at the same index. With 3 tabs, remove(7) is clamped
        // to 2 and removes the last tab, and remove(-1) removes the first.
        pages.remove(position);
        msgTags.remove(position);
        itemIds.remove(position);
        tabStrip.removeTab(position, 1);
        notifyDataSetChanged();
    }

    public void removeAll() {
        // With no pages, it returns before removeAllTab runs on the strip.
        if(pages.isEmpty())
            return;
        tabStrip.removeAllTab();
        pages.clear();
        msgTags.clear();
        itemIds.clear();
        notifyDataSetChanged();
    }

    public void showMsgTag(int index) {
        if (index >= 0 && index < pages.size()) {
            msgTags.get(index).setVisibility(View.VISIBLE);
        }
    }
}
