/*
 * Confirming the update starts AppUpgradeService, closes the dialog and continues to the next
 * page.
 */
package com.ralvano.etc2mobile.mvp.main.a.a;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralvano.etc2mobile.service.AppUpgradeService;

class UpgradeConfirmListener implements DialogInterface.OnClickListener {

    final SplashPresenterImpl presenter;

    UpgradeConfirmListener(SplashPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The upgrade runs in the service, so it does not hold back leaving the splash.
        presenter.context.startService(new Intent(presenter.context, AppUpgradeService.class));
        dialog.dismiss();
        presenter.navigateNext();
    }
}
