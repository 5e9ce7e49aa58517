/*
 * Test-side shadow for AudioTrack: Robolectric's own drops short[] writes, so this one hands what
 * the app plays to the audio-jack reader stand-in (AudioJackReader) when one is plugged in, at
 * audio pace. Use with @Config(shadows = JackAudioTrackShadow.class).
 */
package stub.card;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class JackAudioTrackShadow extends ShadowAudioTrack {
    private AudioJackReader reader;
    private AudioJackReader.Ear ear;

    @Implementation
    protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts, int format,
            boolean isBlocking) {
        AudioJackReader now = AudioJackReader.plugged();
        if (now != reader) {
            reader = now;
            ear = now == null ? null : now.newEar();
        }
        if (ear != null) {
            ear.hear(audioData, offsetInShorts, sizeInShorts);
        }
        // stereo: two samples a frame
        AudioJackReader.pace(sizeInShorts / 2);
        return sizeInShorts;
    }
}
