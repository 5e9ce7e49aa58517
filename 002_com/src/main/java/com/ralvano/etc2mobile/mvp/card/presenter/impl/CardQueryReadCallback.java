/*
 * Receives the outcome of the card read started by CardQueryPresenterImpl.readCard. An error code
 * shows a long toast with SmartCardHelper's message for that code. A result is assembled into a
 * SuTongCardInfo from the balance, base-info and transaction-record items, and then opened through
 * CardQueryResultActivity's launch intent.
 */
package com.ralvano.etc2mobile.mvp.card.presenter.impl;

import com.ralvano.etc2mobile.data.entity.File0015Content;
import com.ralvano.etc2mobile.data.entity.File0018Content;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;
import com.ralvano.etc2mobile.mvp.card.view.impl.CardQueryResultActivity;
import com.ralvano.etc2mobile.util.SmartCardHelper;
import com.alverio.client.CardDataType;
import com.alverio.client.ResultHandler;
import com.alverio.client.ResultStore;

import java.util.ArrayList;

class CardQueryReadCallback extends ResultHandler {
    final CardQueryPresenterImpl presenter;

    CardQueryReadCallback(CardQueryPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCode(int result) {

        // reading is cleared before the view check, so a detached view does not block later reads.
        presenter.reading = false;

        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            presenter.getView().showLongToast(SmartCardHelper.getErrorMessage(result));
        }
    }

    @Override
    protected void onResult(ResultStore results) {
        presenter.reading = false;
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();

            // The card entity is built only while a view is attached; otherwise the result is
            // dropped.
            SuTongCardInfo cardInfo = new SuTongCardInfo();

            //设置内容
            cardInfo.cardBalance = new SuTongCardInfo.CardBalance(results.getItem(CardDataType.CARD_BALANCE));
            cardInfo.file0015Content = new File0015Content(results.getItem(CardDataType.CARD_BASE_INFO));
            cardInfo.file0018Contents = new ArrayList<>();
            // Each raw transaction record becomes one File0018Content, kept in the order returned
            // by getList.
            for (byte[] data : results.getList(CardDataType.TRANSACTION_RECORDS)) {
                cardInfo.file0018Contents.add(new File0018Content(data));
            }

            // The intent is built from the presenter's context and the assembled card info, and
            // the view performs the navigation.
            presenter.getView().switchPage(CardQueryResultActivity.getLaunchIntent(presenter.context, cardInfo));
        }
    }
}
