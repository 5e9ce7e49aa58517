/*
 * Stand-in for the pull-to-refresh library's ILoadingLayout (com.handmark.pulltorefresh.library),
 * which no registry serves. Only the members the app calls.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

	void setLastUpdatedLabel(CharSequence label);

	void setPullLabel(CharSequence pullLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);
}
