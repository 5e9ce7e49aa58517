/*
 * Carries out the transmit pause started by startWithCompletion: holding the reader's monitor, it
 * disables transmission for one second, re-enables it, waits one more second, then notifies the
 * given listener or else the reader's own.
 */
package com.dalravik.uart;

final class CompletionTask implements Runnable {
	CompletionTask(AudioReader reader, AudioReader.CompletionListener completionListener) {
		this.reader = reader;
		this.listener = completionListener;
	}
	public final void run() {
		synchronized(reader) {
			if(!reader.running)
				return;
			reader.txEnabled = false;
			try {
				Thread.sleep(1000);
			} catch(InterruptedException e) {}
			reader.txEnabled = true;
			try {
				Thread.sleep(1000);
			} catch(InterruptedException e) {}
			if(listener!=null)
				listener.onComplete(reader);
			else if(reader.completionListener!=null)
				reader.completionListener.onComplete(reader);
		}
	}
	private final AudioReader.CompletionListener listener;
	private AudioReader reader;
}
