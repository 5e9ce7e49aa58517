/*
 * Marker view contract adding nothing beyond BaseView.
 */
package com.ralvano.etc2mobile.mvp.mine.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface MineView extends BaseView {
}
