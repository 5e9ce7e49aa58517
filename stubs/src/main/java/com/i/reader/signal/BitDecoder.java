/*
 * Stand-in for the audio-modem SDK's signal stage of the same name; it does nothing here.
 */
package com.i.reader.signal;

public class BitDecoder {
}
