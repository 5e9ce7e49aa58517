/*
 * Runs HeadsetDetector.detect off the broadcast thread; PlugReceiver starts one for each plug-in
 * change.
 */
package com.i.headset;

/*
 * 检测线程
 */
class DetectThread extends Thread {

  final PlugReceiver receiver;

  DetectThread(PlugReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void run() {
    receiver.detector.detect();
  }

}
