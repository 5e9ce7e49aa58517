/*
 * Sends and receives byte frames over the audio jack as a software UART. buildFrame and the send
 * helpers wrap payloads and queue them in pendingQueue. WriteTask turns queued bytes into
 * waveforms on the left output channel. ReadTask squares the microphone signal, decodes packets
 * and passes each one to dispatch, which starts DispatchTask and ResponseTask threads that call
 * the registered listeners. start2 must run first, because enqueue refuses data while not running,
 * and stop joins both threads before it releases the audio objects.
 */
package com.dalravik.uart;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;

import java.util.LinkedList;
import java.util.Queue;

public class AudioReader {
	public static interface ReadyListener {
		void onReady(AudioReader reader);
	}
	public static interface ResponseListener {
		void onResponse(AudioReader reader, byte[] data);
	}
	public static interface RawDataListener {
		void onRawData(AudioReader reader, byte[] data);
	}
	public static interface DataListener {
		void onData(AudioReader reader, byte[] data);
	}
	public static interface CompletionListener {
		void onComplete(AudioReader reader);
	}
	public static interface TextListener {
		void onText(AudioReader reader, String text);
	}
	public static interface ClockListener {
		void onClock(AudioReader reader, byte[] data);
	}
	public static interface StatusListener {
		void onStatus(AudioReader reader, byte[] data);
	}
	public static interface FrameListener {
		void onFrame(AudioReader reader, Frame frame);
	}
	public static interface CommandListener {
		void onCommand(AudioReader reader, CommandFrame frame);
	}
	public static interface ToggleListener {
		void onToggle(AudioReader reader, boolean state);
	}
	public static interface ModeListener {
		void onMode(AudioReader reader, int mask);
	}
	public static interface PacketListener {
		void onPacket(AudioReader reader, JackStatus packet);
	}
	enum UartState {STARTBIT, SAMEBIT, NEXTBIT, STOPBIT, STARTBIT_FALL, DECODE};
	private AudioManager audioManager;
	AudioRecord recorder;
	AudioTrack player;
	/**
	 * Interleaved stereo: even indices carry the UART waveform and odd indices carry silence or a
	 * tone, both written by WriteTask.
	 */
	short[] playBuffer;
	/**
	 * Mono microphone samples that ReadTask overwrites in place with squared values.
	 */
	short[] recordBuffer;
	/**
	 * Set by start2 and cleared by stop, both under the instance monitor; enqueue and
	 * CompletionTask test it.
	 */
	boolean running;
	Thread readThread;
	Thread writeThread;
	DataListener dataListener;
	RawDataListener rawDataListener;
	PacketListener packetListener;
	CompletionListener completionListener;
	/**
	 * Radians added inside every sine that WriteTask tabulates; a value of π negates all four
	 * pulse tables.
	 */
	double phase;
	/**
	 * Cleared for one second by CompletionTask; meanwhile WriteTask plays a tone on the odd
	 * channel and empties the queue.
	 */
	boolean txEnabled = true;
	boolean silent;
	/**
	 * Guarded by its own monitor, which is shared with WriteTask; enqueue takes the instance
	 * monitor first.
	 */
	Queue<Packet> pendingQueue = new LinkedList<Packet>();
	byte[] firstBlock = new byte[16];
	byte[] secondBlock = new byte[16];
	/**
	 * Each flag is set under lock before notifyAll, so a woken waiter can tell a filled block from
	 * a spurious wakeup.
	 */
	boolean firstBlockReady;
	boolean secondBlockReady;
	Object lock = new Object();
	CommandHandler dispatcher = new CommandHandler(AudioReader.this, lock);
	private byte[] frameBuffer = new byte[16];
	// text
	TextListener textListener;
	// clock
	ClockListener clockListener;
	// status
	StatusListener statusListener;
	// record
	FrameListener frameListener;
	// command
	CommandListener commandListener;
	ResponseListener responseListener;
	/**
	 * Raised by DispatchTask under lock when a type 130 frame longer than 4 bytes arrives.
	 */
	boolean responseReceived;
	ReadyListener readyListener;
	ToggleListener toggleListener;
	ModeListener modeListener;
	// UART timing and decoding
	private TimingConfig timing = new TimingConfig(3, 0, 4*1200, 4*1200, 12903, 600000, 0xfe);
	private PulseDecoder decoder = new PulseDecoder(timing);
	public AudioReader(AudioManager audioManager) {
		this(audioManager, false);
	}
	public AudioReader(AudioManager audioManager, boolean silent) {
		if (audioManager == null) {
			throw new IllegalArgumentException("The audio manager is null.");
		}
		this.audioManager = audioManager;
		this.silent = silent;
		// flip the transmit phase on HTC devices
		if (Build.MANUFACTURER.equalsIgnoreCase("HTC") ) {
			phase = Math.PI;
		}
	}
	public void setDataListener(DataListener dataListener) {
		this.dataListener = dataListener;
	}
	public void setRawDataListener(RawDataListener rawDataListener) {
		this.rawDataListener = rawDataListener;
	}
	public void setCompletionListener(CompletionListener completionListener) {
		this.completionListener = completionListener;
	}
	public void setPacketListener(PacketListener packetListener) {
		this.packetListener = packetListener;
	}
	public void setSilent(boolean silent) {
		this.silent = silent;
	}
	/**
	 * Payload 0x80, cmd, data; the casts keep only the low 8 bits, so 0x1FF is sent as 0xFF.
	 */
	public boolean sendSimple(int cmd, int data) {
		byte buffer[] = new byte[3];
		buffer[0] = (byte)0x80;
		buffer[1] = (byte)cmd;
		buffer[2] = (byte)data;
		return send(buffer);
	}
	public boolean sendCommand(int cmd, byte[] apdu) {
		return sendCommandRange(cmd, apdu, 0, apdu.length);
	}
	public boolean sendCommandRange(int cmd, byte[] apdu, int offset, int count) {
		if(apdu==null)
			throw new IllegalArgumentException("The command APDU is null.");
		if(offset<0)
			throw new IllegalArgumentException("The offset is less than zero.");
		if(count<=0)
			throw new IllegalArgumentException("The number of bytes is less than or equal to zero.");
		if((offset+count)>apdu.length)
			throw new IllegalArgumentException("The command APDU length is too short.");
		// For example, offset 1 and count 2 on a 4-byte apdu give {0x81, cmd, apdu[1], apdu[2]}.
		byte[] data = new byte[2+count];
		data[0] = (byte)0x81;
		data[1] = (byte)cmd;
		System.arraycopy(apdu, offset, data, 2, count);
		return send(data);
	}
	public boolean sendPing() {
		byte[] data = new byte[1];
		data[0] = 'n';
		return send(data);
	}
	public boolean send(byte[] apdu) {
		return sendFrame(apdu, 0, apdu.length);
	}
	/**
	 * Returns false when buildFrame rejects the range or when enqueue refuses because the reader
	 * is not running.
	 */
	public boolean sendFrame(byte[] apdu, int offset, int count) {
		byte[] frame = buildFrame(apdu, offset, count);
		if(frame!=null)
			return enqueue(frame);
		return false;
	}
	public void start2() {
		synchronized(this) {
			if(!running) {
				// getMinBufferSize returns byte counts, and the buffers below reuse these as
				// lengths in shorts.
				int audioRecordBufferSize = 2*AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
				int audioTrackBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
				// debug traces; the messages are built but not logged
				new StringBuilder("audioRecordBufferSize: ").append(audioRecordBufferSize);
				new StringBuilder("audioTrackBufferSize: ").append(audioTrackBufferSize);
				recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, audioRecordBufferSize);
				player = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, audioTrackBufferSize, AudioTrack.MODE_STREAM);
				recordBuffer = new short[audioRecordBufferSize];
				playBuffer = new short[audioTrackBufferSize];
				readThread = new Thread(new ReadTask(this));
				writeThread = new Thread(new WriteTask(this));
				// Solo on the music stream is cleared on both the failure path and in stop.
				audioManager.setStreamSolo(AudioManager.STREAM_MUSIC, true);
				try {
					recorder.startRecording();
					player.play();
				} catch(RuntimeException e) {
					recorder.release();
					recorder = null;
					player.release();
					player = null;
					recordBuffer = null;
					playBuffer = null;
					readThread = null;
					writeThread = null;
					audioManager.setStreamSolo(AudioManager.STREAM_MUSIC, false);
					throw e;
				}
				// The threads start only after both devices run; running is set last while the
				// monitor is still held, so enqueue cannot see a half-started reader.
				readThread.start();
				writeThread.start();
				running = true;
			}
		}
	}
	/**
	 * Returns false for null or when not running; each accepted frame is wrapped in a new Packet.
	 */
	public boolean enqueue(byte[] bytes) {
		boolean result = false;
		if(bytes!=null) {
			synchronized(this) {
				if(running) {
					Packet packet = new Packet();
					packet.setBytes(bytes);
					synchronized(pendingQueue) {
						result = pendingQueue.offer(packet);
					}
				}
			}
		}
		return result;
	}
	public void startDefault() {
		startWithCompletion(null);
	}
	/**
	 * The CompletionTask thread holds this instance's monitor for about two seconds, so enqueue,
	 * start2 and stop block until it finishes.
	 */
	public void startWithCompletion(CompletionListener listener) {
		synchronized(this) {
			timing.resetCount(0);
		}
		new Thread(new CompletionTask(this, listener)).start();
	}
	/**
	 * Layout: '#', a big-endian length equal to payload plus 2, the payload, then a CRC-16 over
	 * all preceding bytes, high byte first. A 3-byte payload gives 8 bytes, length field 0x0005,
	 * and a CRC over bytes 0–5 stored at 6 and 7. Returns null for null data, negative arguments
	 * or a range past the end; an empty payload gives 5 bytes.
	 */
	public byte[] buildFrame(byte[] data, int offset, int length) {
		byte[] result = null;
		if(data!=null && offset>=0 && length>=0) {
			if((offset+length)<=data.length) {
				int totalLength = length+2+3;
				int crcLength = length+2;
				byte[] frame = new byte[totalLength];
				frame[0] = '#';
				frame[1] = (byte)(crcLength>>8);
				frame[2] = (byte)crcLength;
				System.arraycopy(data, offset, frame, 3, length);
				Crc16 crc = new Crc16();
				crc.update(frame, 0, totalLength-2);
				long checksum = crc.getValue();
				frame[totalLength-2] = (byte)((checksum>>8)&255);
				frame[totalLength-1] = (byte)(checksum&255);
				result = frame;
			}
		}
		return result;
	}
	public boolean verify(byte[] frame) {
		return verifyCrc(frame, 0, frame.length);
	}
	/**
	 * The writer is joined first and the reader second; only then are the devices stopped and
	 * released, so neither task can touch a released object.
	 */
	public void stop() {
		synchronized(this) {
			if(running) {
				writeThread.interrupt();
				try {
					writeThread.join();
				} catch(InterruptedException e) {}
				writeThread = null;
				readThread.interrupt();
				try {
					readThread.join();
				} catch(InterruptedException e) {}
				readThread = null;
				player.stop();
				recorder.stop();
				playBuffer = null;
				recordBuffer = null;
				player.release();
				player = null;
				recorder.release();
				recorder = null;
				audioManager.setStreamSolo(AudioManager.STREAM_MUSIC, false);
				running = false;
			}
		}
	}
	/**
	 * Computes the CRC over all but the last two bytes and compares it with those two bytes read
	 * low byte first; fewer than 3 bytes or a range past the end gives false.
	 */
	public boolean verifyCrc(byte[] frame, int offset, int length) {
		boolean result = false;
		if(frame!=null && offset>=0 && length>=3) {
			if((offset+length)<=frame.length) {
				Crc16 crc = new Crc16();
				crc.update(frame, offset, length-2);
				long c = frame[offset+length-2]&255;
				c |= (long)(frame[offset+length-1]&255)<<8;
				if(crc.getValue()==c)
					result = true;
			}
		}
		return result;
	}
	/**
	 * Each packet gets fresh threads, so callbacks for consecutive packets can overlap or run out
	 * of order.
	 */
	final void dispatch(byte[] packet) {
		new Thread(new DispatchTask(this, packet)).start();
		if(responseListener!=null)
			new Thread(new ResponseTask(this, packet)).start();
	}
}
