/*
 * Callbacks for a deposit screen: show help, or move on to a load or deposit page carrying a
 * bundle.
 */
package com.ralvano.etc2mobile.mvp.card.view;

import android.os.Bundle;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface DepositView extends BaseView {

    void showHelpView();

    void switchDepositPage(boolean isSuccess, String msg, Bundle bundle);

    void switchDepositLoadPage(Bundle bundle);
}
