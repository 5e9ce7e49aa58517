/*
 * Abstract presenter for CardQueryView with two separate entry points: fetching account card
 * details from the server, and starting a card read.
 */
package com.ralvano.etc2mobile.mvp.card.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.card.view.CardQueryView;

public abstract class CardQueryPresenter extends PresenterImpl<CardQueryView> {

    /**
     * 查询卡信息
     */
    public abstract void queryCard();

    /**
     * 读卡操作
     */
    public abstract void readCard();
}
