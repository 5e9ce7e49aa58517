package com.ralvano.etc2mobile.util;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final HttpTaskHelper helper;

    final String url;

    ProgressCancelListener(HttpTaskHelper helper, String url) {
        this.helper = helper;
        this.url = url;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // bumping the counter marks the pending request as out of date
        this.helper.nextCount(this.url);
    }
}
