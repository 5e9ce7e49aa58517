package com.i.a.audio;

/**
 * A failed exchange with the audio reader; the code is the negative error number that
 * HeadsetDetector hands on, e.g. -303 for an unreadable reply.
 */
public class AudioServiceException extends Exception {
  private final int code;

  public AudioServiceException(int code, String msg) {
    super(msg);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
