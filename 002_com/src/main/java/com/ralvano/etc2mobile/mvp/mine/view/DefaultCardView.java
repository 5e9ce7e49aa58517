/*
 * Callback contract reporting the outcome and message of setting a default card.
 */
package com.ralvano.etc2mobile.mvp.mine.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface DefaultCardView extends BaseView {

    void onSetDefaultETCCardFinish(boolean success, String message);
}
