/*
 * Implements the card query screen. queryCard calls the account-info endpoint only when the
 * session holds account info. readCard starts one asynchronous card read for base info, balance
 * and transaction records, and its results go to CardQueryReadCallback.
 */
package com.ralvano.etc2mobile.mvp.card.presenter.impl;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.AccountInfo2;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.mvp.card.presenter.CardQueryPresenter;
import com.alverio.client.CardDataType;
import com.alverio.client.SmartCardClient;

public class CardQueryPresenterImpl extends CardQueryPresenter {

    /**
     * True while a card read is pending. CardQueryReadCallback clears it on both an error code and
     * a result.
     */
    boolean reading;

    @Override
    public void queryCard() {
        // With no account info in UserSession, the view is shown without card data and no request
        // is made.
        if (UserSession.accountInfo == null) {
            getView().showCardQueryView();
        } else {
            HttpRequestDao.get(
                    context,
                    ApiUrls.accountInfoUrl,
                    new AccountInfoCallback(this, AccountInfo2.class)
            );
        }
    }

    @Override
    public synchronized void readCard() {
        // readCard is synchronized and guarded by reading, so repeated taps start only one read
        // until the callback resets the flag.
        if (!reading) {
            reading = true;
            getView().showLoadingView("正在读卡，请稍后！", false);
            SmartCardClient.submitCardData(
                    new CardQueryReadCallback(this),
                    CardDataType.CARD_BASE_INFO,
                    CardDataType.CARD_BALANCE,
                    CardDataType.TRANSACTION_RECORDS
            );
        }
    }
}
