/*
 * Plays audio through a separate writer thread. writeBuffer hands a sample array to that thread
 * through a one-slot AtomicReference. On each pass, writeLoop writes any pending array and then a
 * 512-sample zero block, until close clears running. open must run before writeBuffer, because
 * open creates the slot and starts the thread.
 */
package com.i.a.audio;

import java.util.concurrent.atomic.AtomicReference;

public class AudioPlayer extends AudioWriter {
  private AtomicReference pending;
  private Thread writer;
  private volatile boolean running;

  @Override
  protected void writeBuffer(short[] sp) {
    // Only one array can wait at a time; if the previous array has not been taken yet, this one is
    // dropped.
    pending.compareAndSet(null, sp);
    // Sleeps for the array's length at 44100 samples per second, less 100 ms. For example, 44100
    // samples give 900 ms, and arrays under 4455 samples do not sleep.
    long sleepMs = sp.length * 1000 / 44100 - 100;
    if (sleepMs > 0) {
      try {
        Thread.sleep(sleepMs);
      }
      catch (InterruptedException e) {
      }
    }
  }

  void writeLoop() {
    short[] sp = new short[512];
    track.play();
    while (running) {
      short[] s = (short[]) pending.getAndSet(null);
      if (s != null) {
        track.write(s, 0, s.length);
      }
      track.write(sp, 0, sp.length);
    }
    track.stop();
  }

  @Override
  public void open() {
    super.open();
    running = true;
    pending = new AtomicReference();
    writer = new PlayerThread(this);
    writer.start();
  }

  @Override
  public void close() {
    // running is cleared and the thread is joined before super.close, so writeLoop stops the track
    // before the parent closes.
    running = false;
    try {
      writer.join();
    }
    catch (InterruptedException e) {
    }
    super.close();
  }
}
