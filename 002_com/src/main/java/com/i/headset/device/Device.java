/*
 * Talks to the headset reader over audio as request and reply, built on AudioService. Each public
 * command marks the service busy, writes a Request frame, reads one frame back and parses it into
 * a Response whose cmd must match. It then ends busy state in finally, so an exception still
 * releases it. Failures are thrown as AudioServiceException codes, which HeadsetDetector catches.
 * configure picks the decoder chain and reply timeout.
 */
package com.i.headset.device;

import android.content.Context;

import com.i.a.audio.AudioService;
import com.i.a.audio.AudioServiceException;
import com.i.a.audio.Codec1v2;
import com.i.headset.packet.Request;
import com.i.headset.packet.Response;
import com.i.log.Log2;
import com.i.reader.signal.BitDecoder;
import com.alverio.core.util.ByteUtils;
import com.i.reader.signal.DeviceInfo;
import com.i.a.signal.LongFrameDecoder;
import com.i.a.signal.ShortFrameDecoder;
import com.i.reader.signal.SignalFilter;
import com.i.reader.signal.ToneDecoder;
import com.i.reader.test.TestUploader;

public class Device extends AudioService {
  private static final Log2 log3 = Log2.create("rh05");

  /**
   * Reads one frame within timeoutMs. It throws -303 when parsing fails, -203 when the status
   * marks an acknowledgement rather than a reply, and -302 when the reply answers another command.
   */
  private Response receive(int timeoutMs, byte cmd) throws AudioServiceException {
    byte[] signal = readFrame(timeoutMs);
    Response response = new Response();
    int err = response.compute(signal);
    if (err != 0) {
      throw new AudioServiceException(-303, "communicate failed: " + err);
    }
    else if (response.isAck()) {
      throw new AudioServiceException(-203, "reply noask");
    }
    else if (response.cmd != cmd) {
      throw new AudioServiceException(-302, String.format("wrong cmd: %02X expect: %02X", new Object[]{
        Byte.valueOf(response.cmd),
        Byte.valueOf(cmd)}));
    }
    else {
      return response;
    }
  }

  /**
   * Sets the 1v2 codec, then starts in mode 0 with its decoder chain and timeout.
   */
  public Device(Context context, int mode) {
    super(context, mode, "rh05", "1v2");
    setCodec(new Codec1v2());
    decoder.add(new Response());
    configure((byte) 0);
  }

  /**
   * Mode 0 uses short frames, a filter and two tone decoders with a 2000 ms timeout; any other
   * value uses long frames and bit decoding with 3000 ms. The chain is cleared first, so a second
   * call replaces it instead of adding to it.
   */
  private void configure(byte test) {
    decoder.clear();
    if (test == 0) {
      decoder.add(new ShortFrameDecoder());
      decoder.add(new SignalFilter());
      decoder.add(new ToneDecoder(true));
      decoder.add(new ToneDecoder(false));
      if (tester != null) {
        tester = new TestUploader("rh05", "1v2", DeviceInfo.current(), context);
      }
      timeoutMs = 2000;
    }
    else {
      decoder.add(new LongFrameDecoder());
      decoder.add(new BitDecoder());
      decoder.add(new DeviceInfo());
      if (tester != null) {
        tester = new TestUploader("rh05", "3v6", DeviceInfo.current(), context);
      }
      timeoutMs = 3000;
    }
  }

  /**
   * Sends command 5 with one action byte; HeadsetDetector passes 0 to disable and 1 to enable.
   */
  public void switchCpu(int action) throws AudioServiceException {
    beginBusy();
    testOn2((byte) 5);
    try {
      Request request = new Request((byte) 5);
      request.setData(new byte[]{(byte) action});
      write(request.toBytes());
      Response response = receive(timeoutMs, request.cmd);
      // Success needs exactly two reply bytes, both zero. Two other bytes give -204, and any other
      // length gives -302.
      if (response.length == 2) {
        if ((response.data[0] == 0) && (response.data[1] == 0)) {
          markTestPassed();
          return;
        }
        else {
          throw new AudioServiceException(-204, "switch cpu failed: " + ByteUtils.toHex(response.data, " "));
        }
      }
      else {
        throw new AudioServiceException(-302, "invalid len: " + response.length);
      }
    }
    finally {
      testOff2();
      endBusy();
    }
  }

  /**
   * Sends command 7 with the APDU as data; HeadsetDetector limits it to 240 bytes.
   */
  public byte[] sendApdu(byte[] apdu) throws AudioServiceException {
    beginBusy();
    testOn2((byte) 7);
    try {
      Request request = new Request((byte) 7);
      request.setData(apdu);
      write(request.toBytes());
      Response response = receive(timeoutMs, request.cmd);
      // Only the two-byte reply 00 01 counts as failure. Any other reply is returned as is,
      // including one with no data, whose data stays null.
      if ((response.length == 2) && (response.data[0] == 0) && (response.data[1] == 1)) {
        throw new AudioServiceException(-204, "send apdu failed: " + ByteUtils.toHex(response.data, " "));
      }
      else {
        markTestPassed();
        return response.data;
      }
    }
    finally {
      testOff2();
      endBusy();
    }
  }

  /**
   * Sends command 1 with no data and expects four reply bytes, which it packs big-endian into the
   * returned id.
   */
  public int maximizeVolume() throws AudioServiceException {
    int deviceid = 0;
    beginBusy();
    testOn2((byte) 1);
    try {
      Request request = new Request((byte) 1);
      write(request.toBytes());
      Response reply = receive(timeoutMs, request.cmd);
      if (reply.length == 4) {
        for (int i = 0; i < 4; i++) {
          // Subtraction binds tighter than <<, so the shift is 24 - i*8: bytes 12 34 56 78 give
          // 0x12345678. The mask keeps negative bytes from spreading sign bits.
          deviceid |= (reply.data[i] & 0xFF) << 24 - i * 8;
        }
        System.out.println(String.format("device id: %08X", new Object[]{Integer.valueOf(deviceid)}));
        markTestPassed();
      }
      else {
        throw new AudioServiceException(-302, "invalid len: " + reply.length);
      }
    }
    finally {
      testOff2();
      endBusy();
    }
    return deviceid;
  }
}
