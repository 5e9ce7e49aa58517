package com.ralvano.etc2mobile.view.ui.autoscroll;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager that turns its pages by itself every few seconds and wraps around: the adapter is
 * padded by AutoScrollPagerAdapter with a copy of the last page before the first and of the first
 * after the last, and landing on a copy jumps to the real page. A tap reports the real page index.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 5000;

    public interface OnPageClickListener {
        void onPageClick(AutoScrollViewPager pager, int position);
    }

    private PagerAdapter realAdapter;
    private AutoScrollPagerAdapter wrapperAdapter;
    private OnPageChangeListener outerListener;
    private OnPageClickListener pageClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private double scrollFactor = 1;
    private boolean attached;
    private float downX;
    private float downY;
    private int touchSlop;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (getRealCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            scheduleScroll();
        }
    };

    private final DataSetObserver realObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            wrapperAdapter.notifyDataSetChanged();
            AutoScrollViewPager.super.setCurrentItem(getRealCount() > 1 ? 1 : 0, false);
            scheduleScroll();
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnPageChangeListener(new InnerPageChangeListener());
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (realAdapter != null) {
            realAdapter.unregisterDataSetObserver(realObserver);
        }
        realAdapter = adapter;
        wrapperAdapter = adapter == null ? null : new AutoScrollPagerAdapter(adapter);
        super.setAdapter(wrapperAdapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(realObserver);
            if (getRealCount() > 1) {
                super.setCurrentItem(1, false);
            }
        }
        scheduleScroll();
    }

    /**
     * Makes each page turn last factor times as long as the pager's own.
     */
    public void setScrollFactgor(double factor) {
        scrollFactor = factor;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            field.set(this, new FactorScroller(getContext(), (Interpolator) interpolatorField.get(null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        outerListener = listener;
    }

    int getRealCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    /**
     * The page of the caller's adapter that is showing.
     */
    int getRealCurrentItem() {
        return toRealPosition(getCurrentItem());
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        if (count <= 1) {
            return position;
        }
        if (position == 0) {
            return count - 1;
        }
        if (position == count + 1) {
            return 0;
        }
        return position - 1;
    }

    private void scheduleScroll() {
        handler.removeCallbacks(scrollTask);
        if (attached && getRealCount() > 1) {
            handler.postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No page turns by itself while a finger is on the pager.
                handler.removeCallbacks(scrollTask);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (pageClickListener != null && getRealCount() > 0
                        && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    pageClickListener.onPageClick(this, getRealCurrentItem());
                }
                scheduleScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
                scheduleScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private class InnerPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (outerListener != null && getRealCount() > 1 && position > 0 && position <= getRealCount()) {
                outerListener.onPageScrolled(position - 1, positionOffset, positionOffsetPixels);
            } else if (outerListener != null && getRealCount() <= 1) {
                outerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (outerListener != null) {
                outerListener.onPageSelected(toRealPosition(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int count = getRealCount();
            if (state == SCROLL_STATE_IDLE && count > 1) {
                // On a padding copy: jump to the page it copies.
                int current = getCurrentItem();
                if (current == 0) {
                    AutoScrollViewPager.super.setCurrentItem(count, false);
                } else if (current == count + 1) {
                    AutoScrollViewPager.super.setCurrentItem(1, false);
                }
            }
            if (outerListener != null) {
                outerListener.onPageScrollStateChanged(state);
            }
        }
    }

    private class FactorScroller extends Scroller {

        FactorScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }
    }
}
