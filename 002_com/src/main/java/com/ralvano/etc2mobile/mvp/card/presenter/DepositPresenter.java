/*
 * Abstract presenter for DepositView with two entry points: showing the help screen and starting a
 * card read for the deposit flow.
 */
package com.ralvano.etc2mobile.mvp.card.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.card.view.DepositView;

public abstract class DepositPresenter extends PresenterImpl<DepositView> {

    /**
     * 显示帮助界面
     */
    public abstract void showHelp();

    /**
     * 读卡操作
     */
    public abstract void readCard();

}
