/*
 * Stand-in for the audio-modem SDK's signal stage of the same name; it does nothing here.
 */
package com.i.a.signal;

public class ShortFrameDecoder {
}
