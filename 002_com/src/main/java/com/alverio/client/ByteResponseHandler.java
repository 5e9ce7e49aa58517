/*
 * Response handler whose payload messages carry a raw byte array, which is delivered to onData on
 * the handler's looper thread.
 */
package com.alverio.client;

import android.os.Message;

public abstract class ByteResponseHandler extends ResponseHandler {
    @Override
    protected final void onPayload(Message msg) {
        onData((byte[])msg.obj);
    }

    public final void sendData(byte[] data){
        post(obtainMessage(PAYLOAD, data));
    }

    protected abstract void onData(byte[] data);
}
