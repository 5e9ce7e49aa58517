/*
 * Stand-in for the audio-modem SDK's tone decoder stage; it does nothing here.
 */
package com.i.reader.signal;

public class ToneDecoder {
  public ToneDecoder(boolean high) {
  }
}
