/*
 * Marker view contract that adds nothing to the methods inherited from BaseView.
 */
package com.ralvano.etc2mobile.mvp.service.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface ApplyCardLicenseView extends BaseView {
}
