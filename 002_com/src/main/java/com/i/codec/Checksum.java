/*
 * Declares a computation that maps a byte buffer to an int.
 */
package com.i.codec;

public interface Checksum {
  int compute(byte[] buffer);
}
