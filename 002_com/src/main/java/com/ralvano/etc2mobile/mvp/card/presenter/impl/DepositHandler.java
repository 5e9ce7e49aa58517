/*
 * Main-thread Handler that receives card-read results for DepositPresenterImpl. It clears reading
 * before anything else, so a new read can start even when the view is detached. It then hides the
 * loader and dispatches on message.what like CardInfoHandler: 101 passes obj's text, 102 and 103
 * pass obj as a Bundle, and other codes are ignored.
 */
package com.ralvano.etc2mobile.mvp.card.presenter.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DepositHandler extends Handler {
    final DepositPresenterImpl presenter;

    DepositHandler(DepositPresenterImpl presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message message) {

        presenter.reading = false;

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
