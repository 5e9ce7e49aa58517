/*
 * Stand-in for the audio-modem SDK's 1v2 codec setting; it carries nothing here.
 */
package com.i.a.audio;

public class Codec1v2 {
}
