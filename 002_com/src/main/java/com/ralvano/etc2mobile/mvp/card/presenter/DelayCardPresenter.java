/*
 * Abstract presenter for DelayCardView with two entry points: showing the help screen and starting
 * the card read that begins the extension flow.
 */
package com.ralvano.etc2mobile.mvp.card.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.card.view.DelayCardView;

public abstract class DelayCardPresenter extends PresenterImpl<DelayCardView> {

    /**
     * 显示帮助界面
     */
    public abstract void showHelp();

    /**
     * 读卡操作
     */
    public abstract void readCard();

}
