/*
 * Stand-in for the audio-modem SDK's test-result uploader; nothing is uploaded here.
 */
package com.i.reader.test;

import android.content.Context;

import com.i.reader.signal.DeviceInfo;

public class TestUploader {
  public TestUploader(String model, String codec, DeviceInfo device, Context context) {
  }
}
