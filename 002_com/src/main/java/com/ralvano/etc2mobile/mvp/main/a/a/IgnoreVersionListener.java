/*
 * Handles the ignore choice in the update dialog: it remembers the offered version code, then
 * continues past the splash.
 */
package com.ralvano.etc2mobile.mvp.main.a.a;

import android.content.DialogInterface;

import com.ralvano.etc2mobile.util.PrefsUtil;

class IgnoreVersionListener implements DialogInterface.OnClickListener {

    final SplashPresenterImpl presenter;
    final int versionCode;

    IgnoreVersionListener(SplashPresenterImpl presenter, int versionCode) {
        this.presenter = presenter;
        this.versionCode = versionCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // isUpdateNeeded compares against this value, so this version and older ones are not
        // offered again, while a higher one still is.
        PrefsUtil.putInt("ignoreVersion", versionCode);
        dialog.dismiss();
        presenter.navigateNext();
    }
}
