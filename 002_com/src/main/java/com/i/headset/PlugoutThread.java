/*
 * Runs HeadsetDetector.release on its own thread once PlugReceiver sees state 0.
 */
package com.i.headset;

/*
 * 拔出线程
 */
class PlugoutThread extends Thread {
  final PlugReceiver receiver;

  PlugoutThread(PlugReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void run() {
    receiver.detector.release();
  }
}
