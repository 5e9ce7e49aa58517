/*
 * Runs the receive loop. It reads microphone blocks, forces each sample to full positive or
 * negative scale, flips one- and two-sample spikes, and feeds the resulting bit stream to two
 * decoder paths, one taking it as is and one inverted. Each decoded byte goes to that path's
 * BitEncoder, and every packet it returns is passed to dispatch.
 */
package com.dalravik.uart;

final class ReadTask implements Runnable {
	ReadTask(AudioReader reader) {
		this.reader = reader;
	}
	public final void run() {
		byte[] packet;
		int length, i, bit;
		boolean b1, b2;
		b1 = b2 = true;
		BitDecoder d1 = new BitDecoder();
		BitDecoder d2 = new BitDecoder();
		BitEncoder e1 = new BitEncoder();
		BitEncoder e2 = new BitEncoder();
		Integer b;
		while(!reader.readThread.isInterrupted()) {
			// A negative error result from read leaves every loop below empty.
			length = reader.recorder.read(reader.recordBuffer, 0, reader.recordBuffer.length);
			if(b1)
				e1.reset();
			if(b2)
				e2.reset();
			for(i=0; i<length; ++i) {
				if(reader.recordBuffer[i]<0)
					reader.recordBuffer[i] = Short.MIN_VALUE;
				else
					reader.recordBuffer[i] = Short.MAX_VALUE;
			}
			// A lone sample between two opposite neighbours is flipped: low, high, low becomes
			// three lows.
			for(i=1; i<(length-1); ++i) {
				if(reader.recordBuffer[i-1]<=Short.MIN_VALUE && reader.recordBuffer[i]>=Short.MAX_VALUE && reader.recordBuffer[i+1]<=Short.MIN_VALUE)
					reader.recordBuffer[i] = Short.MIN_VALUE;
				else if(reader.recordBuffer[i-1]>=Short.MAX_VALUE && reader.recordBuffer[i]<=Short.MIN_VALUE && reader.recordBuffer[i+1]>=Short.MAX_VALUE)
					reader.recordBuffer[i] = Short.MAX_VALUE;
			}
			// Pairs are then flipped the same way: low, high, high, low becomes four lows.
			for(i=1; i<(length-2); ++i) {
				if(reader.recordBuffer[i-1]<=Short.MIN_VALUE && reader.recordBuffer[i]>=Short.MAX_VALUE && reader.recordBuffer[i+1]>=Short.MAX_VALUE && reader.recordBuffer[i+2]<=Short.MIN_VALUE) {
					reader.recordBuffer[i] = Short.MIN_VALUE;
					reader.recordBuffer[i+1] = Short.MIN_VALUE;
				} else if(reader.recordBuffer[i-1]>=Short.MAX_VALUE && reader.recordBuffer[i]<=Short.MIN_VALUE && reader.recordBuffer[i+1]<=Short.MIN_VALUE && reader.recordBuffer[i+2]>=Short.MAX_VALUE) {
					reader.recordBuffer[i] = Short.MAX_VALUE;
					reader.recordBuffer[i+1] = Short.MAX_VALUE;
				}
			}
			for(i=0; !reader.readThread.isInterrupted() && i<length; ++i) {
				bit = (reader.recordBuffer[i]<0) ? 0 : 1;
				if(b1) {
					b = d1.decode(bit);
					if(b!=null) {
						// debug trace; the message is built but not logged
						new StringBuilder("byte1: ").append(Integer.toHexString(b));
						packet = e1.encode(b);
						if(packet!=null) {
							// The first CRC-valid packet on either path switches the other path
							// off for good, locking onto the input polarity that works; packets
							// that fail the check are still dispatched.
							if(b2 && reader.verify(packet))
								b2 = false;
							reader.dispatch(packet);
						}
					}
				}
				if(b2) {
					b = d2.decode(bit==0 ? 1 : 0);
					if(b!=null) {
						new StringBuilder("byte2: ").append(Integer.toHexString(b));
						packet = e2.encode(b);
						if(packet!=null) {
							if(b1 && reader.verify(packet))
								b1 = false;
							reader.dispatch(packet);
						}
					}
				}
			}
		}
	}
	private AudioReader reader;
}
