/*
 * Receives the result of the card read started by AccountLoginPresenterImpl.readCard. An error
 * code is turned into a message by SmartCardHelper. A result has its base-info item parsed as
 * File0015Content, so that the card number can go to the view. Both paths do nothing once the view
 * is gone.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import com.alverio.client.CardDataType;
import com.alverio.client.ResultHandler;
import com.alverio.client.ResultStore;
import com.ralvano.etc2mobile.data.entity.File0015Content;
import com.ralvano.etc2mobile.util.SmartCardHelper;

class ReadCardCallback extends ResultHandler {
    final AccountLoginPresenterImpl presenter;

    ReadCardCallback(AccountLoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCode(int code) {
        if (presenter.getView() == null) return;
        presenter.getView().onReadCardFailed(SmartCardHelper.getErrorMessage(code));
    }

    @Override
    protected void onResult(ResultStore resultStore) {
        if (presenter.getView() == null) return;
        File0015Content fileData = new File0015Content(resultStore.getItem(CardDataType.CARD_BASE_INFO));
        presenter.getView().onReadCardSuccess(fileData.file0015Friendly.cardNumber);
    }
}
