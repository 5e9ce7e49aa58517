/*
 * Stand-in for the audio-modem SDK's service base (the A-XM jack reader's transport). No such
 * reader can be had here: frames written go nowhere, and readFrame waits its time and reports a
 * timeout, as the SDK does when no reader answers.
 */
package com.i.a.audio;

import android.content.Context;

import com.i.reader.test.TestUploader;

import java.util.ArrayList;
import java.util.List;

public class AudioService {
  protected Context context;
  protected int timeoutMs;
  protected List<Object> decoder = new ArrayList<Object>();
  protected TestUploader tester;
  private boolean open;

  public AudioService(Context context, int mode, String model, String codec) {
    this.context = context;
  }

  public void setCodec(Codec1v2 codec) {
  }

  public synchronized void open() {
    open = true;
  }

  public synchronized void close() {
    open = false;
  }

  public synchronized boolean isOpen() {
    return open;
  }

  public void write(byte[] frame) throws AudioServiceException {
  }

  public byte[] readFrame(int ms) throws AudioServiceException {
    try {
      Thread.sleep(ms);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    throw new AudioServiceException(-301, "read frame timeout");
  }

  protected void beginBusy() {
  }

  protected void endBusy() {
  }

  protected void testOn2(byte cmd) {
  }

  protected void testOff2() {
  }

  protected void markTestPassed() {
  }
}
