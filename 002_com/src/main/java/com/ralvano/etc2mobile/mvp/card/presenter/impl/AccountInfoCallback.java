/*
 * Handles the HTTP reply to the account-info request sent by CardQueryPresenterImpl.queryCard and
 * passes the outcome to that presenter's view. An errorCode of 0 shows a formatted card number and
 * balance. A non-zero code or a transport failure calls the no-argument showCardQueryView, the
 * same call queryCard makes when the session has no account.
 */
package com.ralvano.etc2mobile.mvp.card.presenter.impl;

import com.ralvano.etc2mobile.data.entity.AccountInfo2;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.util.CardUtils;

import org.apache.http.Header;

class AccountInfoCallback extends ObjectResponseHandler<AccountInfo2> {
    final CardQueryPresenterImpl presenter;

    AccountInfoCallback(CardQueryPresenterImpl presenter, Class<AccountInfo2> clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorInfo, AccountInfo2 response) {
        if (errorInfo.errorCode == 0) {
            // The fixed digits 1101 are prepended to mainCardNo before formatting, and the balance
            // goes through formatCents with 元 appended.
            presenter.getView().showCardQueryView(
                    CardUtils.formatCardNumber("1101" + response.mainCardNo),
                    CardUtils.formatCents(response.balance) + "元");
        } else {
            presenter.getView().showCardQueryView();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        presenter.getView().showCardQueryView();
    }
}
