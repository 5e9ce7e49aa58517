/*
 * Marker view contract for the disclaimer screen that adds nothing beyond BaseView.
 */
package com.ralvano.etc2mobile.mvp.setting.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface DisclaimerView extends BaseView{
}
