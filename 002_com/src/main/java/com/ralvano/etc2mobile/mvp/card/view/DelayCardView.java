/*
 * Callbacks for a card screen: report an operation's result and message, or show help.
 */
package com.ralvano.etc2mobile.mvp.card.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface DelayCardView extends BaseView {
    void onDelayCardFinish(boolean success, String message);

    void showHelpView();
}
