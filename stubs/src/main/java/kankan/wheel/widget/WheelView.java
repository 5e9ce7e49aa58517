/*
 * Stand-in for the kankan android-wheel widget's WheelView, which no registry serves. A vertical
 * list of a window of rows around the current item (the current one in the middle); a tap on a row
 * reports that item to the clicking listeners, a vertical drag moves the current item by whole rows.
 * Only the members the app calls.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {

	private static final int VISIBLE_ITEMS = 5;

	private AbstractWheelTextAdapter viewAdapter;
	private int currentItem;
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	private float downY;
	private int downItem;
	private boolean dragged;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.viewAdapter = adapter;
		if (currentItem >= itemCount()) {
			currentItem = 0;
		}
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = itemCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(count - 1, index));
		if (index != currentItem) {
			currentItem = index;
			rebuild();
		}
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	/** Sets the shadow gradient (top colour, middle colour, edge colour) drawn behind the rows. */
	public void a(int start, int middle, int end) {
		GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { start, middle, end, middle, start });
		setBackgroundDrawable(shadow);
	}

	private int itemCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void rebuild() {
		removeAllViews();
		int half = VISIBLE_ITEMS / 2;
		for (int index = currentItem - half; index <= currentItem + half; index++) {
			View row = viewAdapter == null ? null : viewAdapter.getItem(index, null, this);
			if (row == null) {
				// empty slot above the first or below the last item keeps the current item centred
				row = new FrameLayout(getContext());
				row.setMinimumHeight(rowHeight());
			} else {
				final int itemIndex = index;
				row.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
							listener.onItemClicked(WheelView.this, itemIndex);
						}
					}
				});
				row.setAlpha(index == currentItem ? 1f : 0.5f);
			}
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			addView(row, lp);
		}
	}

	private int rowHeight() {
		return (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downItem = currentItem;
			dragged = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getY() - downY) > rowHeight() / 2) {
				dragged = true;
			}
			return dragged;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downItem = currentItem;
			return true;
		case MotionEvent.ACTION_MOVE:
			int steps = (int) ((downY - event.getY()) / rowHeight());
			setCurrentItem(downItem + steps);
			return true;
		default:
			return true;
		}
	}
}
