/*
 * Delivers the no-network failure that HttpRequestDao.request posts, calling the callback's
 * onFailure with status -1 and no headers or body.
 */
package com.ralvano.etc2mobile.data.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class NoNetworkHandler extends Handler {
    
    NoNetworkHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        ((ResponseHandler) msg.obj).onFailure(-1, null, null, new RuntimeException("no network."));
    }

}
