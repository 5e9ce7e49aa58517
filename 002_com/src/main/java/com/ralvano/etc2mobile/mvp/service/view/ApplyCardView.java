/*
 * View contract for the first apply-card screen, which is told when the agreement status changes.
 */
package com.ralvano.etc2mobile.mvp.service.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface ApplyCardView extends BaseView {

    void onProtocolStatusChange(boolean isAgreed);
}
