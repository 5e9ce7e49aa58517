/*
 * Runs AudioPlayer.writeLoop on its own thread, started by open.
 */
package com.i.a.audio;

class PlayerThread extends Thread {
  final AudioPlayer device;

  PlayerThread(AudioPlayer device) {
    this.device = device;
  }

  @Override
  public void run() {
    device.writeLoop();
  }
}
