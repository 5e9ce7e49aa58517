/*
 * Delivers task outcomes back to the thread that created the handler. The constructor binds an
 * Android Handler to that thread's Looper, and worker threads post Messages to it. dispatch then
 * routes each Message by its what code to onFinish, onCode or onPayload. Subclasses fix the
 * payload type by overriding onPayload and adding a sender that builds its message with
 * obtainMessage and PAYLOAD.
 */
package com.alverio.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public abstract class ResponseHandler {
    private static final int ERROR = 1;
    private static final int FINISH = 0;
    protected static final int PAYLOAD = 2;
    private Handler handler;
    private Looper looper = null;

    /**
     * Must run on a thread with a prepared Looper. Without one it throws IllegalArgumentException,
     * so a handler can't be built on a plain executor thread.
     */
    public ResponseHandler() {
        looper = Looper.myLooper();
        if (looper == null) {
            Log.w("ResponseHandle", "Current thread has not called Looper.prepare(). Forcing synchronous mode.");
            throw new IllegalArgumentException("You should create your response handler in a looper thread.");
        }
        handler = new MessageDispatcher(this, looper);
    }

    protected final Message obtainMessage(int what, Object object) {
        return Message.obtain(handler, what, object);
    }

    protected void onBegin() {
    }

    protected abstract void onCode(int code);

    public final void postCode(int code) {
        // The code is boxed as an Integer, which dispatch unboxes for onCode.
        post(obtainMessage(ERROR, code));
    }

    protected abstract void onPayload(Message message);

    protected void onFinish() {
    }

    protected final void dispatch(Message msg) {
        // onBegin runs before every message kind, including FINISH and ERROR.
        onBegin();
        switch (msg.what) {
            case FINISH:
                onFinish();
                break;
            case ERROR:
                onCode((Integer) msg.obj);
                break;
            case PAYLOAD:
                onPayload(msg);
                break;
        }
    }


    static private class MessageDispatcher extends Handler {
        private final ResponseHandler owner;

        MessageDispatcher(ResponseHandler owner, Looper looper) {
            super(looper);
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            owner.dispatch(msg);
        }
    }

    protected final void post(Message message) {
        // A message posted from an interrupted thread is silently dropped, and the interrupt flag
        // is left set.
        if (!Thread.currentThread().isInterrupted()) {
            handler.sendMessage(message);
        }
    }
}
