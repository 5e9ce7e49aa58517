/*
 * View contract that is told when the protocol agreement flag turns on or off.
 */
package com.ralvano.etc2mobile.mvp.service.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface ApplyCardProtocolView extends BaseView {

    void onProtocolStatusChange(boolean isAgreed);

}
