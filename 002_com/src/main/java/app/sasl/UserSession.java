package app.sasl;

import java.io.Reader;
import java.io.Writer;

import org.b.a.f_2;
import org.b.a.g.g;
import org.b.a.g.h;
import org.b.a.g.i;
import org.b.a.j;

public class UserSession implements org.b.a.a.b_2 {
	public static boolean debugEnabled = false;
	private org.b.a.c_2 connection;;
	private f_2 session;
	private j channel;
	private Writer writer;
	private Reader reader;
	private g codec;
	private i handler;

	@Override
	public Reader a() {
		return this.reader;
	}

	/**
	 * The current reader must already be an org.b.a.g.b_2 wrapper or the cast throws
	 * ClassCastException. The caller gets the new wrapper, not newReader itself.
	 */
	@Override
	public Reader a(Reader newReader) {
		// move the listener from the current reader to the new one
		((org.b.a.g.b_2) this.reader).b(this.codec);
		org.b.a.g.b_2 wrappedReader = new org.b.a.g.b_2(newReader);
		wrappedReader.a(this.codec);

		this.reader = wrappedReader;
		return this.reader;
	}

	/**
	 * The current writer must already be an org.b.a.g.c_2 wrapper or the cast fails. Callers must
	 * use the returned wrapper so the handler keeps listening.
	 */
	@Override
	public Writer a(Writer newWriter) {
		// move the listener from the current writer to the new one
		((org.b.a.g.c_2) this.writer).b(this.handler);

		org.b.a.g.c_2 wrappedWriter = new org.b.a.g.c_2(newWriter);
		wrappedWriter.a(this.handler);

		this.writer = wrappedWriter;
		return this.writer;
	}

	@Override
	public void a(String user) {
		boolean anonymous = "".equals(h.a(user));
		String str1 = String.valueOf(this.connection.hashCode());
		String s = "User logged (" + str1 + "): " + (anonymous ? "" : h.d(user)) + "@" + this.connection.b()
				+ ":" + this.connection.d();

		s = s + "/" + h.c(user);

		this.connection.a(this.session);
	}

	@Override
	public Writer b() {
		return this.writer;
	}

	@Override
	public j c() {
		return this.channel;
	}

	@Override
	public j d() {
		return null;
	}
}
