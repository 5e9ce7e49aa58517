/*
 * Stand-in for the audio-modem SDK's phone description (used as a decoder stage and for test
 * uploads); it carries nothing here.
 */
package com.i.reader.signal;

public class DeviceInfo {
  public static DeviceInfo current() {
    return new DeviceInfo();
  }
}
