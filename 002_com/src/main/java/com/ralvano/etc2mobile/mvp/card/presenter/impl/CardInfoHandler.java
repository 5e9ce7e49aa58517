/*
 * Main-thread Handler that turns card-read messages into view navigation for
 * CardInfoPresenterImpl. Messages are dropped if the view has been detached. Otherwise the loader
 * is hidden first, then message.what picks the page: 101 passes obj's text with false, 102 passes
 * obj as a Bundle with true, 103 opens the load page with a Bundle, and other codes are ignored.
 */
package com.ralvano.etc2mobile.mvp.card.presenter.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CardInfoHandler extends Handler {
    final CardInfoPresenterImpl presenter;

    CardInfoHandler(CardInfoPresenterImpl presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message message) {

        if (presenter.getView() == null) {
            return;
        }

        presenter.getView().dissLoadingView();

        switch (message.what) {
            case 101:
                presenter.getView().switchDepositPage(false, message.obj.toString(), null);
                break;
            case 102:
                presenter.getView().switchDepositPage(true, null, (Bundle) message.obj);
                break;
            case 103:
                presenter.getView().switchDepositLoadPage((Bundle) message.obj);
                break;
            default:
                break;
        }
    }
}
