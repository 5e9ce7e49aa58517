/*
 * Interprets one received frame on its own thread. After a length and CRC check it switches on the
 * type byte at index 3, just after '#' and the two-byte length, and hands the payload from index 4
 * to the matching listener. Two block types and the command acknowledgement instead fill shared
 * state under the reader's lock and wake its waiters, and unmatched types go to the reader's
 * CommandHandler.
 */
package com.dalravik.uart;

import java.io.UnsupportedEncodingException;

final class DispatchTask implements Runnable {
	DispatchTask(AudioReader reader, byte[] data) {
		this.reader = reader;
		this.data = data;
	}
	public final void run() {
		int bytesLength;
		// Frames of 5 bytes or fewer, or with a bad CRC, are dropped silently; the brace-less
		// switch is this if's only statement.
		if(data.length>5 && reader.verify(data))
			switch(data[3]&0xff) {
				case 89:
					if(reader.readyListener!=null)
						reader.readyListener.onReady(reader);
					break;
				case 128:
					if(reader.packetListener!=null && data.length>5) {
						JackStatus packet = new JackStatus(data);
						reader.packetListener.onPacket(reader, packet);
					}
					break;
				case 161:
					if(reader.rawDataListener!=null) {
						// Drops the 3-byte header, the type byte and the 2-byte CRC: a 10-byte
						// frame yields 4 bytes, copied from index 4.
						bytesLength = data.length-3-1-2;
						if(bytesLength>0) {
							byte[] bytes = new byte[bytesLength];
							System.arraycopy(data, 4, bytes, 0, bytesLength);
							reader.rawDataListener.onRawData(reader, bytes);
						}
					}
					break;
				case 160:
					if(reader.dataListener!=null) {
						bytesLength = data.length-3-1-2;
						if(bytesLength>0) {
							byte[] bytes = new byte[bytesLength];
							System.arraycopy(data, 4, bytes, 0, bytesLength);
							reader.dataListener.onData(reader, bytes);
						}
					}
					break;
				case 144:
					// More than 13 bytes guarantees that indices 4 to 13 exist for the 10-byte
					// copy.
					if(reader.statusListener!=null && data.length>13) {
						byte[] status = new byte[10];
						System.arraycopy(data, 4, status, 0, status.length);
						reader.statusListener.onStatus(reader, status);
					}
					break;
				case 148:
					if(reader.clockListener!=null && data.length>11) {
						byte[] clock = new byte[8];
						System.arraycopy(data, 4, clock, 0, clock.length);
						reader.clockListener.onClock(reader, clock);
					}
					break;
				case 149:
					if(reader.modeListener!=null && data.length>7) {
						// Each nonzero byte at indices 4 to 7 sets one bit, lowest first; bytes 1,
						// 0, 5, 0 give mask 5.
						int mask = 0;
						if(data[4]!=0)
							mask |= 1;
						if(data[5]!=0)
							mask |= 2;
						if(data[6]!=0)
							mask |= 4;
						if(data[7]!=0)
							mask |= 8;
						reader.modeListener.onMode(reader, mask);
					}
					break;
				case 146:
					// first 16-byte block, handed to waiters on the lock
					if(data.length>19) {
						synchronized(reader.lock) {
							// The copy and the flag happen under lock before notifyAll, so a
							// waiter never sees a partly copied block.
							System.arraycopy(data, 4, reader.firstBlock, 0, reader.firstBlock.length);
							reader.firstBlockReady = true;
							reader.lock.notifyAll();
						}
					}
					break;
				case 147:
					// second 16-byte block, handed to waiters on the lock
					if(data.length>19) {
						synchronized(reader.lock) {
							System.arraycopy(data, 4, reader.secondBlock, 0, reader.secondBlock.length);
							reader.secondBlockReady = true;
							reader.lock.notifyAll();
						}
					}
					break;
				case 80:
					if(reader.frameListener!=null && data.length>135) {
						RecordParser record = new RecordParser(data);
						reader.frameListener.onFrame(reader, record);
					}
					break;
				case 81:
					if(reader.frameListener!=null && data.length>4) {
						StatusFrame status = new StatusFrame(data);
						reader.frameListener.onFrame(reader, status);
					}
					break;
				case 130:
					if(reader.commandListener!=null && data.length>4) {
						CommandFrame ack = new CommandFrame(data);
						reader.commandListener.onCommand(reader, ack);
					}
					// Raised even without a command listener, so threads waiting on lock still
					// wake.
					if(data.length>4) {
						synchronized(reader.lock) {
							reader.responseReceived = true;
							reader.lock.notifyAll();
						}
					}
					break;
				case 129:
					if(reader.textListener!=null) {
						bytesLength = data.length-3-1-2;
						if(bytesLength>0) {
							String str = "";
							try {
								// trim strips leading and trailing characters up to space, zero
								// padding included.
								str = new String(data, 4, bytesLength, "US-ASCII");
							} catch(UnsupportedEncodingException e) {}
							reader.textListener.onText(reader, str.trim());
						}
					}
					break;
				case 145:
					if(reader.toggleListener!=null && data.length>4) {
						boolean state = (data[4]==0) ? false : true;
						reader.toggleListener.onToggle(reader, state);
					}
					break;
				default:
					// Every type byte without a case above goes here.
					reader.dispatcher.handle(data);
					break;
			}
	}
	private AudioReader reader;
	private final byte[] data;
}
