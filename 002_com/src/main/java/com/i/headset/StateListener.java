/*
 * Callbacks EventHandler makes on its looper thread for headset events.
 */
package com.i.headset;

public interface StateListener {
  void onEvent(HeadsetEvent event);

  void onRecognized();
  void onUnplugged();
}
