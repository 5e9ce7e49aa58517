package app.sasl;

import java.io.Reader;
import java.io.Writer;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.util.ReaderListener;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.util.WriterListener;
import org.jivesoftware.smack.PacketListener;

public class UserSession implements org.jivesoftware.smack.debugger.SmackDebugger {
	public static boolean debugEnabled = false;
	private org.jivesoftware.smack.Connection connection;;
	private ConnectionListener session;
	private PacketListener channel;
	private Writer writer;
	private Reader reader;
	private ReaderListener codec;
	private WriterListener handler;

	@Override
	public Reader getReader() {
		return this.reader;
	}

	/**
	 * The current reader must already be an ObservableReader wrapper or the cast throws
	 * ClassCastException. The caller gets the new wrapper, not newReader itself.
	 */
	@Override
	public Reader newConnectionReader(Reader newReader) {
		// move the listener from the current reader to the new one
		((org.jivesoftware.smack.util.ObservableReader) this.reader).removeReaderListener(this.codec);
		org.jivesoftware.smack.util.ObservableReader wrappedReader = new org.jivesoftware.smack.util.ObservableReader(newReader);
		wrappedReader.addReaderListener(this.codec);

		this.reader = wrappedReader;
		return this.reader;
	}

	/**
	 * The current writer must already be an ObservableWriter wrapper or the cast fails. Callers must
	 * use the returned wrapper so the handler keeps listening.
	 */
	@Override
	public Writer newConnectionWriter(Writer newWriter) {
		// move the listener from the current writer to the new one
		((org.jivesoftware.smack.util.ObservableWriter) this.writer).removeWriterListener(this.handler);

		org.jivesoftware.smack.util.ObservableWriter wrappedWriter = new org.jivesoftware.smack.util.ObservableWriter(newWriter);
		wrappedWriter.addWriterListener(this.handler);

		this.writer = wrappedWriter;
		return this.writer;
	}

	@Override
	public void userHasLogged(String user) {
		boolean anonymous = "".equals(StringUtils.parseName(user));
		String str1 = String.valueOf(this.connection.hashCode());
		String s = "User logged (" + str1 + "): " + (anonymous ? "" : StringUtils.parseBareAddress(user)) + "@" + this.connection.getServiceName()
				+ ":" + this.connection.getPort();

		s = s + "/" + StringUtils.parseResource(user);

		this.connection.addConnectionListener(this.session);
	}

	@Override
	public Writer getWriter() {
		return this.writer;
	}

	@Override
	public PacketListener getReaderListener() {
		return this.channel;
	}

	@Override
	public PacketListener getWriterListener() {
		return null;
	}
}
