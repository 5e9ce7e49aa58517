/*
 * Test-side stand-in for the ACS audio-jack card reader with an EtcCard inside. It listens on the
 * phone's output (left channel, as AudioTrack samples) and talks back into the microphone (as
 * AudioRecord samples), with the line code the app's uart WriteTask sends: 16 samples a bit, a bit
 * unlike the one before is half a sine period, a repeated bit a whole period; start bit 0, eight
 * data bits LSB first, even parity, stop bits 1. Frames are '#', length (payload + 2, big-endian),
 * payload, CRC-16/CCITT. The app writes its CRC high byte first and checks replies low byte first,
 * so the reader takes the one and writes the other.
 * Payloads heard: 'n' ping -> 80 00 (status ok); 80 cmd data (reset) -> A0 ATR; 81 cmd APDU ->
 * A1 R-APDU from the card.
 * Use: AudioJackReader.plugIn(card) with @Config(shadows = JackAudioTrackShadow.class).
 */
package stub.card;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public final class AudioJackReader {
    /** Audio runs this many times faster than real time. */
    static final int SPEED = 4;
    private static final byte[] ATR = {0x3B, 0x6C, 0x00, 0x00, 0x57, 0x44, 0x36, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    private static final short[] PULSE_H = new short[16];
    private static final short[] PULSE_L = new short[16];
    private static final short[] PULSE_HN = new short[16];
    private static final short[] PULSE_LN = new short[16];

    static {
        for (int i = 0; i < 16; ++i) {
            PULSE_H[i] = (short) (Short.MAX_VALUE * Math.sin(2 * Math.PI / 16 * (i + 1) * 0.5));
            PULSE_L[i] = (short) -PULSE_H[i];
            PULSE_HN[i] = (short) (-Short.MAX_VALUE * Math.sin(2 * Math.PI / 16 * (i + 1)));
            PULSE_LN[i] = (short) -PULSE_HN[i];
        }
    }

    private static volatile AudioJackReader plugged;

    private final EtcCard card;
    /** Samples waiting to reach the microphone. */
    private final ArrayDeque<Short> mic = new ArrayDeque<Short>();
    private int micLastBit = 1;

    private AudioJackReader(EtcCard card) {
        this.card = card;
    }

    /** Puts the reader with this card in the jack: the microphone now hears it. */
    public static AudioJackReader plugIn(EtcCard card) {
        AudioJackReader reader = new AudioJackReader(card);
        plugged = reader;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean isBlocking) {
                return reader.speak(buffer, offset, size);
            }
        });
        return reader;
    }

    public static void unplug() {
        plugged = null;
        ShadowAudioRecord.clearSource();
    }

    static AudioJackReader plugged() {
        return plugged;
    }

    /** Fills the microphone buffer with what the reader sends, silence after it, at audio pace. */
    int speak(short[] buffer, int offset, int size) {
        synchronized (mic) {
            for (int i = 0; i < size; i++) {
                Short s = mic.poll();
                buffer[offset + i] = s == null ? 0 : s;
            }
        }
        pace(size);
        return size;
    }

    static void pace(int samples) {
        try {
            Thread.sleep(Math.max(1, samples * 1000L / 44100 / SPEED));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** One phone output stream (one AudioTrack): decodes its left channel into frames. */
    final class Ear {
        private long leftSamples;
        private int bitIndex = -1;
        private int value;
        private int ones;
        private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

        void hear(short[] stereo, int offset, int size) {
            boolean silent = true;
            for (int i = offset; i < offset + size; i++) {
                if (stereo[i] != 0) {
                    silent = false;
                    break;
                }
            }
            // a muted driver writes whole buffers of zeros and holds its bit clock meanwhile
            if (silent) {
                return;
            }
            for (int i = offset; i < offset + size; i += 2) {
                if (leftSamples % 16 == 11) {
                    // a 0 bit ends on the positive half of its pulse, a 1 bit on the negative one
                    bit(stereo[i] < 0 ? 1 : 0);
                }
                leftSamples++;
            }
        }

        private void bit(int bit) {
            if (bitIndex < 0) {
                if (bit == 0) {
                    bitIndex = 0;
                    value = 0;
                    ones = 0;
                }
                return;
            }
            if (bitIndex < 8) {
                value |= bit << bitIndex;
                ones += bit;
                bitIndex++;
            } else if (bitIndex == 8) {
                bitIndex = (ones & 1) == bit ? 9 : -1;
            } else {
                bitIndex = -1;
                if (bit == 1) {
                    onByte(value);
                }
            }
        }

        private void onByte(int b) {
            if (frame.size() == 0 && b != '#') {
                return;
            }
            frame.write(b);
            byte[] f = frame.toByteArray();
            if (f.length >= 3 && f.length == 3 + (((f[1] & 0xFF) << 8) | (f[2] & 0xFF))) {
                frame.reset();
                int crc = crc16(f, f.length - 2);
                if (((f[f.length - 2] & 0xFF) << 8 | (f[f.length - 1] & 0xFF)) == crc) {
                    answer(Arrays.copyOfRange(f, 3, f.length - 2));
                }
            }
        }
    }

    Ear newEar() {
        return new Ear();
    }

    private void answer(byte[] payload) {
        if (payload.length == 0) {
            return;
        }
        byte[] reply;
        int code = payload[0] & 0xFF;
        if (code == 'n') {
            reply = new byte[]{(byte) 0x80, 0x00};
        } else if (code == 0x80) {
            reply = join((byte) 0xA0, ATR);
        } else if (code == 0x81 && payload.length > 2) {
            reply = join((byte) 0xA1, card.process(Arrays.copyOfRange(payload, 2, payload.length)));
        } else {
            return;
        }
        send(reply);
    }

    private static byte[] join(byte code, byte[] data) {
        byte[] out = new byte[1 + data.length];
        out[0] = code;
        System.arraycopy(data, 0, out, 1, data.length);
        return out;
    }

    private void send(byte[] payload) {
        byte[] f = new byte[payload.length + 5];
        f[0] = '#';
        f[1] = (byte) ((payload.length + 2) >> 8);
        f[2] = (byte) (payload.length + 2);
        System.arraycopy(payload, 0, f, 3, payload.length);
        int crc = crc16(f, f.length - 2);
        f[f.length - 2] = (byte) crc;
        f[f.length - 1] = (byte) (crc >> 8);
        synchronized (mic) {
            for (int i = 0; i < 8; i++) {
                micBit(1);
            }
            for (byte b : f) {
                int v = b & 0xFF;
                micBit(0);
                int ones = 0;
                for (int i = 0; i < 8; i++) {
                    int bit = (v >> i) & 1;
                    ones += bit;
                    micBit(bit);
                }
                micBit(ones & 1);
                for (int i = 0; i < 5; i++) {
                    micBit(1);
                }
            }
        }
    }

    private void micBit(int b) {
        short[] pulse = b == micLastBit ? (b == 0 ? PULSE_HN : PULSE_LN) : (b == 0 ? PULSE_H : PULSE_L);
        for (short s : pulse) {
            mic.add(s);
        }
        micLastBit = b;
    }

    private static int crc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }
}
