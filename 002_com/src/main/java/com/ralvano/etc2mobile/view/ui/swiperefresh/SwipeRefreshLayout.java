package com.ralvano.etc2mobile.view.ui.swiperefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh around one scrolling child: pulling down past a distance while the child is at
 * its top starts a refresh (OnRefreshListener.onRefresh); a bar in the scheme's colours runs along
 * the top while refreshing.
 */
public class SwipeRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private final int[] colors = {0xB3000000, 0x80000000, 0x4D000000, 0x1A000000};
    private final Paint paint = new Paint();
    private final int touchSlop;
    private final float triggerDistance;
    private final float barHeight;
    private float downY;
    private float pullDistance;
    private boolean dragging;
    private long refreshStart;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        triggerDistance = 120 * density;
        barHeight = 4 * density;
        setWillNotDraw(false);
    }

    /**
     * The four colours (resource ids) of the progress bar.
     */
    public void setColorScheme(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
        colors[0] = getResources().getColor(colorRes1);
        colors[1] = getResources().getColor(colorRes2);
        colors[2] = getResources().getColor(colorRes3);
        colors[3] = getResources().getColor(colorRes4);
        invalidate();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing;
            refreshStart = SystemClock.uptimeMillis();
            pullDistance = 0;
            invalidate();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canChildScrollUp() {
        View target = getTarget();
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            downY = ev.getY();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pullDistance = Math.max(0, ev.getY() - downY);
                if (pullDistance > triggerDistance) {
                    startRefresh();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                pullDistance = 0;
                invalidate();
                return true;
        }
        return false;
    }

    private void startRefresh() {
        dragging = false;
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View target = getTarget();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = getTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + target.getMeasuredWidth(),
                    getPaddingTop() + target.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        if (refreshing) {
            // Four colour blocks running along the top.
            long elapsed = (SystemClock.uptimeMillis() - refreshStart) % 2000;
            float offset = width * elapsed / 2000f;
            float block = width / 4f;
            for (int i = 0; i < 8; i++) {
                paint.setColor(colors[i % 4]);
                float left = offset + (i - 4) * block;
                canvas.drawRect(left, 0, left + block, barHeight, paint);
            }
            postInvalidateOnAnimation();
        } else if (pullDistance > 0) {
            // While pulling, a bar grows from the middle towards the edges.
            float half = width / 2f * Math.min(1f, pullDistance / triggerDistance);
            paint.setColor(colors[0]);
            canvas.drawRect(width / 2f - half, 0, width / 2f + half, barHeight, paint);
        }
    }
}
