/*
 * Produces the stereo output. The left channel (even indices) carries queued frames as UART bits,
 * and the right channel carries silence or a tone. Each byte is sent as a start bit, eight data
 * bits lowest first, an even parity bit and five stop bits. Each bit spans 16 frames, about 2756
 * bits per second at 44100 Hz. Idle time sends ones.
 */
package com.dalravik.uart;

import com.dalravik.uart.AudioReader.UartState;

import java.util.Arrays;

final class WriteTask implements Runnable {
	WriteTask(AudioReader reader) {
		this.reader = reader;
	}
	public final void run() {
		short[] pulseH = new short[16];
		short[] pulseL = new short[16];
		short[] pulseHN = new short[16];
		short[] pulseLN = new short[16];
		int samples = 16, txByte = 0, bitNum = 15, bitCount = 0, sample;
		int currentByte = 0;
		int freq = 0;
		short[] data = null;
		byte[] bytes = null;
		int bytesLength = 0;
		int bytesPosition = 0;
		int lastBit = 1;
		Packet packet = null;
		int b, i;
		UartState state = UartState.STARTBIT;
		for(i=0; i<16; ++i) {
			// H and L are a positive or negative half sine over 16 samples; HN and LN are a full
			// cycle.
			pulseH[i] = (short)(Short.MAX_VALUE * Math.sin(reader.phase + 2*Math.PI / 16*(i+1) * 0.5 ));
			pulseL[i] = (short)(-Short.MAX_VALUE * Math.sin(reader.phase + 2*Math.PI / 16*(i+1) * 0.5 ));
			pulseHN[i] = (short)(-Short.MAX_VALUE * Math.sin(reader.phase + 2*Math.PI / 16*(i+1) * 1.0 ));
			pulseLN[i] = (short)(Short.MAX_VALUE * Math.sin(reader.phase + 2*Math.PI / 16*(i+1) * 1.0 ));
		}
		while(!reader.writeThread.isInterrupted()) {
			// while silent, output zeros and drop all pending data
			if(reader.silent) {
				Arrays.fill(reader.playBuffer, (short)0);
				bytesLength = 0;
				bytesPosition = 0;
				bytes = null;
				packet = null;
				synchronized(reader.pendingQueue) {
					if(reader.pendingQueue.size()>0)
						reader.pendingQueue.clear();
				}
				reader.player.write(reader.playBuffer, 0, reader.playBuffer.length);
				continue;
			}
			if(reader.txEnabled) {
				for(i=1; i<reader.playBuffer.length; i+=2) {
					if(reader.writeThread.isInterrupted())
						break;
					reader.playBuffer[i] = 0;
				}
			} else {
				for(i=1; i<reader.playBuffer.length && !reader.writeThread.isInterrupted(); i+=2) {
					// The phase advances π/1.1 per frame, a tone of 44100/2.2 ≈ 20045 Hz; freq is
					// reset if it wraps negative.
					reader.playBuffer[i] = (short)(Short.MAX_VALUE * Math.sin(freq /1.1*Math.PI + 0.5));
					freq += 1;
					if(freq<0)
						freq = 0;
				}
				// output a tone on the second channel and drop pending data
				packet = null;
				bytes = null;
				bytesLength = 0;
				synchronized(reader.pendingQueue) {
					if(reader.pendingQueue.size()>0)
						reader.pendingQueue.clear();
					bytesPosition = 0;
				}
			}
			sample = 0;
			while(sample<reader.playBuffer.length && !reader.writeThread.isInterrupted()) {
				// a bit lasts 16 samples; after the stop bits take the next byte, if any
				if(samples>=16) {
					// bitNum reaches 15 after the fifth stop bit; with nothing queued b stays 0,
					// and NEXTBIT sends another idle one.
					if(bitNum>=15) {
						b = 0;
						if(packet==null) {
							synchronized(reader.pendingQueue) {
								packet = reader.pendingQueue.poll();
							}
							if(packet!=null) {
								bytes = packet.getBytes();
								bytesLength = bytes.length;
								bytesPosition = 0;
							}
						}
						if(packet!=null) {
							if(bytesLength>0) {
								txByte = bytes[bytesPosition]&0xFF;
								--bytesLength;
								++bytesPosition;
								b = 1;
							}
							// A packet is released once its last byte is taken, so the next poll
							// comes at the following byte boundary.
							if(bytesLength==0) {
								bytes = null;
								packet = null;
							}
						}
						state = (b!=0) ? UartState.STARTBIT : UartState.NEXTBIT;
					} else
						state = UartState.NEXTBIT;
				}
				switch(state) {
					case STARTBIT:
						// debug trace; the message is built but not logged
						new StringBuilder("uartByteTx: ").append(Integer.toHexString(txByte&0xFF));
						bitNum = 0;
						bitCount = 0;
						state = UartState.NEXTBIT;
						currentByte = txByte;
						// fall through to send the start bit
					case NEXTBIT:
						if(bitNum==0)
							b = 0;
						else if(bitNum==9)
							b = bitCount&1;
						else if(bitNum>=10)
							b = 1;
						else {
							b = (currentByte>>(bitNum-1))&1;
							bitCount += b;
						}
						// A changed bit gets a half cycle and a repeated bit a full cycle, so the
						// waveform stays continuous.
						if(b==lastBit)
							data = (b==0) ? pulseHN : pulseLN;
						else
							data = (b==0) ? pulseH : pulseL;
						bitNum += 1;
						state = UartState.SAMEBIT;
						samples = 0;
						lastBit = b;
						break;
					default:
						break;
				}
				reader.playBuffer[sample] = data[samples%16];
				sample += 2;
				samples++;
			}
			reader.player.write(reader.playBuffer, 0, reader.playBuffer.length);
		}
	}
	private AudioReader reader;
}
