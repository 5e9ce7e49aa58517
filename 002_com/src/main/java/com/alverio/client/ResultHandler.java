/*
 * Response handler whose payload messages carry a ResultStore. sendResult posts the store and
 * onResult receives it on the looper thread.
 */
package com.alverio.client;

import android.os.Message;

public abstract class ResultHandler extends ResponseHandler {
    @Override
    protected final void onPayload(Message msg) {
        onResult((ResultStore)msg.obj);
    }

    public final void sendResult(ResultStore results){
        post(obtainMessage(PAYLOAD, results));
    }

    protected abstract void onResult(ResultStore results);
}
