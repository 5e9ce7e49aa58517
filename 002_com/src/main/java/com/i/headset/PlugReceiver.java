/*
 * Turns headset plug broadcasts into work by comparing the "state" extra with the detector's
 * lastState. Only changes act: a positive state starts a DetectThread and 0 starts a
 * PlugoutThread. Other values, such as -1 for a missing extra, only update lastState.
 */
package com.i.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class PlugReceiver extends BroadcastReceiver {

  HeadsetDetector detector;

  public PlugReceiver(HeadsetDetector detector) {
    this.detector = detector;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    int state = intent.getIntExtra("state", -1);
    Log.i("service", "plugin status: " + state);
    if (state != detector.lastState) {
      detector.lastState = state;
      if (state > 0) {
        new DetectThread(this).start();
      }
      if (state == 0) {
        new PlugoutThread(this).start();
      }
    }
  }
}
