/*
 * Declares a target that takes a short buffer with a length.
 */
package com.i.a.audio;

public interface SampleSink {
  void write(short[] buffer, int len);
}
