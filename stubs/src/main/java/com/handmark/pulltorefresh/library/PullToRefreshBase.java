/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (com.handmark.pulltorefresh.library),
 * which no registry serves. A vertical LinearLayout holding a loading row above and below the
 * refreshable view. Pulling the view down at its top (or up at its end) further than a threshold
 * and letting go starts a refresh: the matching OnRefreshListener2 method is called and the
 * loading row shows the refreshing label until onRefreshComplete(). Only the members the app calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Distance in pixels a pull must reach before release starts a refresh. */
	private final int pullThreshold;

	private final T refreshableView;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;

	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> refreshListener;
	private boolean refreshing;

	private float initialY;
	private boolean dragging;
	/** true: pulling down at the start; false: pulling up at the end. */
	private boolean pullFromStart;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pullThreshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
		headerLayout = new LoadingLayout(context);
		footerLayout = new LoadingLayout(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** true when the refreshable view shows its first row at the top. */
	protected abstract boolean isReadyForPullStart();

	/** true when the refreshable view shows its last row at the bottom. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode == null ? Mode.PULL_FROM_START : mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.refreshListener = listener;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		return new LoadingLayoutProxy(includeStart ? headerLayout : null, includeEnd ? footerLayout : null);
	}

	public final void onRefreshComplete() {
		refreshing = false;
		headerLayout.setState(LoadingLayout.HIDDEN);
		footerLayout.setState(LoadingLayout.HIDDEN);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - initialY;
			if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
				dragging = true;
				pullFromStart = true;
			} else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
				dragging = true;
				pullFromStart = false;
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		float distance = Math.abs(event.getY() - initialY);
		LoadingLayout layout = pullFromStart ? headerLayout : footerLayout;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				layout.setState(distance >= pullThreshold ? LoadingLayout.RELEASE : LoadingLayout.PULL);
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging) {
				return false;
			}
			dragging = false;
			if (event.getAction() == MotionEvent.ACTION_UP && distance >= pullThreshold) {
				startRefresh(pullFromStart);
			} else {
				layout.setState(LoadingLayout.HIDDEN);
			}
			return true;
		default:
			return false;
		}
	}

	private void startRefresh(boolean fromStart) {
		refreshing = true;
		(fromStart ? headerLayout : footerLayout).setState(LoadingLayout.REFRESHING);
		if (refreshListener != null) {
			if (fromStart) {
				refreshListener.onPullDownToRefresh(this);
			} else {
				refreshListener.onPullUpToRefresh(this);
			}
		}
	}

	/** The row above or below the list that shows the pull/release/refreshing labels. */
	static class LoadingLayout extends TextView implements ILoadingLayout {
		static final int HIDDEN = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

		private CharSequence pullLabel = "";
		private CharSequence releaseLabel = "";
		private CharSequence refreshingLabel = "";
		private CharSequence lastUpdatedLabel;
		private int state;

		LoadingLayout(Context context) {
			super(context);
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			setPadding(pad, pad, pad, pad);
			setGravity(android.view.Gravity.CENTER);
			setState(HIDDEN);
		}

		void setState(int state) {
			this.state = state;
			setVisibility(state == HIDDEN ? GONE : VISIBLE);
			CharSequence label = state == RELEASE ? releaseLabel : state == REFRESHING ? refreshingLabel : pullLabel;
			if (lastUpdatedLabel != null && state != HIDDEN) {
				setText(label + "\n" + lastUpdatedLabel);
			} else {
				setText(label);
			}
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdatedLabel = label;
			setState(state);
		}

		@Override
		public void setPullLabel(CharSequence label) {
			pullLabel = label;
			setState(state);
		}

		@Override
		public void setRefreshingLabel(CharSequence label) {
			refreshingLabel = label;
			setState(state);
		}

		@Override
		public void setReleaseLabel(CharSequence label) {
			releaseLabel = label;
			setState(state);
		}
	}

	/** Passes label changes on to the header row, the footer row, or both. */
	static class LoadingLayoutProxy implements ILoadingLayout {
		private final LoadingLayout start;
		private final LoadingLayout end;

		LoadingLayoutProxy(LoadingLayout start, LoadingLayout end) {
			this.start = start;
			this.end = end;
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			if (start != null) start.setLastUpdatedLabel(label);
			if (end != null) end.setLastUpdatedLabel(label);
		}

		@Override
		public void setPullLabel(CharSequence label) {
			if (start != null) start.setPullLabel(label);
			if (end != null) end.setPullLabel(label);
		}

		@Override
		public void setRefreshingLabel(CharSequence label) {
			if (start != null) start.setRefreshingLabel(label);
			if (end != null) end.setRefreshingLabel(label);
		}

		@Override
		public void setReleaseLabel(CharSequence label) {
			if (start != null) start.setReleaseLabel(label);
			if (end != null) end.setReleaseLabel(label);
		}
	}
}
