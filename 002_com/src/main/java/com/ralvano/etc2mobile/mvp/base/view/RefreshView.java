/*
 * Marker type for views that use the refresh layout, adding nothing to BaseView.
 */
package com.ralvano.etc2mobile.mvp.base.view;

public interface RefreshView extends BaseView {
}
