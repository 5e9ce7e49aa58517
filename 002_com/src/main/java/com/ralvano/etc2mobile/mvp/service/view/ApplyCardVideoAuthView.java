/*
 * Marker view contract for the video authentication step that adds nothing to BaseView.
 */
package com.ralvano.etc2mobile.mvp.service.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface ApplyCardVideoAuthView extends BaseView {
}
