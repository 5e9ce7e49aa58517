/*
 * Abstract contract over a DefaultCardView for loading ETC cards page by page and pushing a loaded
 * list of ETCCardInfo to the view.
 */
package com.ralvano.etc2mobile.mvp.mine.presenter;

import com.ralvano.etc2mobile.data.entity.ETCCardInfo;
import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.mine.view.DefaultCardView;

import java.util.ArrayList;

public abstract class EtcCardListPresenter extends PresenterImpl<DefaultCardView> {

    public abstract void loadCardsByPage(int page);

    public abstract void showCards(ArrayList<ETCCardInfo> data);

}
