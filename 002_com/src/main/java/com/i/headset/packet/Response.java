/*
 * Parses a received frame. A first byte of -2 marks an acknowledgement. Otherwise the frame must
 * be 1, length, cmd, length data bytes, then a check byte at index length + 3, compared with
 * ByteUtils.sumBytes from index 1. compute wraps parse with two repair attempts and returns 0 or a
 * negative code.
 */
package com.i.headset.packet;

import com.i.codec.Checksum;
import com.i.log.Log2;
import com.alverio.core.util.ByteUtils;

public class Response implements Checksum {
  private static final Log2 log = Log2.create("reply");

  public byte status;
  public byte length;
  public byte cmd;
  public byte[] data;


  private int parse(byte[] signal) {
    int err = 0;

    // Codes: -1 under four bytes, -2 bad first byte, -3 shorter than the stated length needs, -4
    // check mismatch.
    if (signal.length < 4) {
      err = -1;
    }
    else if (signal[0] == -2) {
      status = signal[0];
    }
    else if (signal[0] != 1) {
      err = -2;
    }
    else {
      int len = 0xFF & signal[1];
      if ((len != 0) && (signal.length < len + 4))
        err = -3;
      else {
        byte sum = ByteUtils.sumBytes(signal, 1, len + 2);
        if (signal[(len + 3)] != sum)
          err = -4;
        else {
          status = signal[0];
          length = signal[1];
          cmd = signal[2];
          // length is a signed byte, so data is filled only for 1 to 127 bytes and otherwise stays
          // null.
          if (length > 0) {
            data = new byte[length];
            System.arraycopy(signal, 3, data, 0, length);
            byte chk = signal[(3 + length)];
          }
        }
      }
    }
    return err;
  }

  @Override
  public int compute(byte[] signal) {
    int err = 0;

    err = parse(signal);
    // on failure, retry with the first byte replaced, then with a header byte prepended
    if (0 != err) {
      byte[] copy = new byte[signal.length];
      System.arraycopy(signal, 0, copy, 0, signal.length);
      copy[0] = 1;
      if (0 == parse(copy)) {
        return 0;
      }
    }
    // Example: {02 07 AA BB s} that lost its leading 1 fails plain (-2) and with 02 replaced (-3),
    // but parses once 1 is prepended. If all three fail, the first code is returned.
    if (0 != err) {
      byte[] copy = new byte[signal.length + 1];
      System.arraycopy(signal, 0, copy, 1, signal.length);
      copy[0] = 1;
      if (0 == parse(copy)) {
        return 0;
      }
    }
    return err;
  }

  public boolean isAck() {
    return status == -2;
  }
}
