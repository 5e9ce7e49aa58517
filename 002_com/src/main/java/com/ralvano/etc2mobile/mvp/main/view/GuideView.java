/*
 * View contract for the guide screen; it adds nothing to BaseView.
 */
package com.ralvano.etc2mobile.mvp.main.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface GuideView extends BaseView {
}
