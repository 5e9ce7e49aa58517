/*
 * Drives reader detection from headset plug broadcasts. After register, PlugReceiver runs detect
 * on a new thread when the state rises and release when it drops to 0. Both report progress as
 * HeadsetEvent messages through EventHandler. detect opens the device, waits for it to settle,
 * then identifies it. communicate and the CPU switches return 0 or an error code instead of
 * throwing. lastState is shared with PlugReceiver so that repeated broadcasts are ignored.
 */
package com.i.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.i.a.audio.AudioServiceException;
import com.i.headset.device.Device;

public class HeadsetDetector {
  private BroadcastReceiver receiver;
  private Context context;
  private Handler handler;
  private Device device;
  int lastState;

  public HeadsetDetector(Context context, StateListener listener, int mode) {
    // -1 is also what PlugReceiver reads when a broadcast has no state, so such a broadcast is
    // ignored.
    lastState = -1;
    device = new Device(context, mode);
    this.context = context;
    handler = new EventHandler(listener);
    receiver = new PlugReceiver(this);
  }

  final void detect() {
    System.out.println("open service");
    device.open();
    handler.obtainMessage(0, HeadsetEvent.ijsDetecting).sendToTarget();
    // Waits about one second in 100 ms steps and stops quietly if release closed the device; an
    // interrupt ends the wait early but identification still runs.
    for (int i = 0; i < 10; i++) {
      try {
        Thread.sleep(100);
        if (!device.isOpen()) {
          return;
        }
      }
      catch (InterruptedException e) {
        break;
      }
    }
    int id;
    // Passes 0 to 2 call maximizeVolume, and pass 3 posts UnRecognized. A device closed between
    // attempts ends detection with no event.
    for (int failcount = 0; ; failcount++) {
      if (failcount >= 3) {
        handler.obtainMessage(0, HeadsetEvent.ijsUnRecognized).sendToTarget();
        return;
      }
      try {
        id = device.maximizeVolume();
        break;
      }
      catch (AudioServiceException e) {
        Log.e("ivrjack", e.getMessage());
        if (!device.isOpen()) {
          return;
        }
      }
    }
    // The device id travels in the message's arg1.
    handler.obtainMessage(0, id, 0, HeadsetEvent.ijsRecognized).sendToTarget();
  }

  final void release() {
    System.out.println("close service");
    device.close();
    handler.obtainMessage(0, HeadsetEvent.ijsPlugout).sendToTarget();
  }

  public int communicate(byte[] sendData, byte[][] receiveData) {
    // -101 means sendData exceeds 240 bytes or receiveData is not exactly one slot; otherwise the
    // reply goes into receiveData[0].
    int retcode = -101;
    if ((sendData.length <= 240) && (receiveData.length == 1)) {
      try {
        receiveData[0] = device.sendApdu(sendData);
        retcode = 0;
      }
      catch (AudioServiceException e) {
        retcode = e.getCode();
      }
    }
    return retcode;
  }

  public void register() {
    context.registerReceiver(receiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
  }

  public void unregister() {
    device.close();
    context.unregisterReceiver(receiver);
    // Resetting lastState lets the first broadcast after a later register count as a change.
    lastState = -1;
  }

  public int disableCpu() {
    int retcode = 0;
    try {
      device.switchCpu(0);
    }
    catch (AudioServiceException e) {
      retcode = e.getCode();
    }
    return retcode;
  }

  public int enableCpu() {
    int retcode = 0;
    try {
      device.switchCpu(1);
    }
    catch (AudioServiceException e) {
      retcode = e.getCode();
    }
    return retcode;
  }
}
