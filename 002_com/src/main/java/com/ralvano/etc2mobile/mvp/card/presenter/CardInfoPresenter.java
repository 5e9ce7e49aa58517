/*
 * Abstract presenter bound to a DepositRecordView: implementations render card data that has
 * already been read, and start a fresh device read using a given Activity.
 */
package com.ralvano.etc2mobile.mvp.card.presenter;

import android.app.Activity;

import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;
import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.card.view.DepositRecordView;

public abstract class CardInfoPresenter extends PresenterImpl<DepositRecordView> {

    /**
     * 显示卡信息
     */
    public abstract void showCardInfo(SuTongCardInfo cardInfo);

    /**
     * 读取设备中的卡片信息
     */
    public abstract void readCard(Activity activity);

}
