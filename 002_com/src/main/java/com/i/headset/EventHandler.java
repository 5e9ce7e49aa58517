/*
 * Delivers HeadsetEvent messages (what 0, event in obj) to a StateListener. It calls onEvent for
 * every event, then onRecognized or onUnplugged for those two events, and ignores other what
 * values. Because it is created in HeadsetDetector's constructor, it runs on that thread's looper.
 */
package com.i.headset;

import android.os.Handler;
import android.os.Message;

class EventHandler extends Handler {

  StateListener listener;

  EventHandler(StateListener listener) {
    this.listener = listener;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        HeadsetEvent e = (HeadsetEvent) msg.obj;
        listener.onEvent(e);
        if (e == HeadsetEvent.ijsRecognized) {
          listener.onRecognized();
        }
        if (e == HeadsetEvent.ijsPlugout) {
          listener.onUnplugged();
        }
        break;
    }
  }
}
