/*
 * When the update dialog is cancelled, it closes the dialog and continues past the splash, like
 * the other dialog choices.
 */
package com.ralvano.etc2mobile.mvp.main.a.a;

import android.content.DialogInterface;

class UpgradeCancelListener implements DialogInterface.OnCancelListener {

    final SplashPresenterImpl presenter;

    UpgradeCancelListener(SplashPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        presenter.navigateNext();
    }
}
