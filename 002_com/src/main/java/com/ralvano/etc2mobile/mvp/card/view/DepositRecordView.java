/*
 * Callbacks for a deposit record screen: show one record or card info, show an empty state, or
 * switch to a load or deposit page carrying a bundle.
 */
package com.ralvano.etc2mobile.mvp.card.view;

import android.os.Bundle;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface DepositRecordView extends BaseView {
    void showDepositRecord(String  batch_trade_no,String money,String   status);

    void showCardBaseInfo(String card_no, String status, String money);

    void showDepositEmpty();

    void switchDepositLoadPage(Bundle bundle);

    void switchDepositPage(boolean isSuccess, String msg, Bundle bundle);

}
