package com.ralvano.etc2mobile.mvp.card.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralvano.etc2mobile.mvp.card.presenter.DepositPresenter;
import com.ralvano.etc2mobile.mvp.card.view.DepositView;
import com.ralvano.etc2mobile.util.SmartCardHelper;

public class DepositPresenterImpl extends DepositPresenter {

    boolean reading;

    private Handler handler;

    @Override
    public void showHelp() {
        getView().showHelpView();
    }

    @Override
    public void attachView(DepositView depositView, Context context) {
        super.attachView(depositView, context);
        // Recreated on each attach on the main looper, so DepositHandler updates the view on the
        // UI thread.
        handler = new DepositHandler(this, Looper.getMainLooper());
    }

    @Override
    public synchronized void readCard() {

        // Only the first call while reading is set shows the loader and reads the card.
        if (!reading) {
            reading = true;
            DepositView view = getView();
            view.showLoadingView("正在读卡，请稍后！", false);
            // Results arrive at DepositHandler, which clears reading.
            new SmartCardHelper((Activity) context).readCardInfo(handler);
        }
    }
}
