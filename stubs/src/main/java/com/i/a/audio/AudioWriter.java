/*
 * Stand-in for the audio-modem SDK's output base: open makes a 44.1 kHz mono 16-bit stream track
 * for the subclass to write, close releases it.
 */
package com.i.a.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public abstract class AudioWriter {
  protected AudioTrack track;

  protected abstract void writeBuffer(short[] samples);

  public void open() {
    int size = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
    track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
  }

  public void close() {
    if (track != null) {
      track.release();
      track = null;
    }
  }
}
