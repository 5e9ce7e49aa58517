/*
 * Builds an outgoing frame: cmd, length, header sum, then, once setData ran, the data and a check
 * byte from ByteUtils.sumBytes. length counts the data plus the check byte. For example, cmd 5
 * with data {1} gives length 2, header sum 7 and five bytes. Without setData the frame is cmd, 0,
 * cmd.
 */
package com.i.headset.packet;

import com.alverio.core.util.ByteUtils;

public class Request {
  public byte cmd;
  public byte length;
  public byte headerSum;
  public byte[] data;
  public byte dataCheck;

  public Request(byte cmd) {
    this.cmd = cmd;
    headerSum = cmd;
  }

  public void setData(byte[] data) {
    this.data = data;
    length = (byte) (data.length + 1);
    headerSum = (byte) (cmd + length);
    dataCheck = ByteUtils.sumBytes(data, 0, data.length);
  }

  public byte[] toBytes() {
    if (length == 0) {
      return new byte[]{cmd, length, headerSum};
    }
    else {
      // length + 3 is the data length plus four: three header bytes and the check byte.
      byte[] buffer = new byte[length + 3];
      buffer[0] = cmd;
      buffer[1] = length;
      buffer[2] = headerSum;
      System.arraycopy(data, 0, buffer, 3, data.length);
      buffer[(buffer.length - 1)] = dataCheck;
      return buffer;
    }
  }
}
