/*
 * Stages HeadsetDetector posts: detecting, recognized, unrecognized after retries, unplugged.
 */
package com.i.headset;

public enum HeadsetEvent {
  ijsDetecting,
  ijsRecognized,
  ijsUnRecognized,
  ijsPlugout
}
