/*
 * Stand-in for the app's backend, for development and tests. It is not the real server: it
 * answers the app's endpoints from a small in-memory state seeded from /stub/seed.json.
 */
package stub.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

/**
 * The core: a small HTTP/1.1 server on 127.0.0.1 that routes by method and path prefix to the handlers
 * that each endpoint group registers, and wraps their answers in the app's envelope.
 * <p>
 * To add an endpoint group, write a class implementing {@link Routes} and add it to
 * {@link #ROUTES}.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 18080;

    /** Error codes the app's callers test. 0 is success, 6002 not logged in or token expired. */
    public static final int OK = 0;
    public static final int NOT_LOGGED_IN = 6002;
    /**
     * A plain failure, for endpoints whose callers treat every code but 0 alike. Some callers
     * give 1 a meaning of its own (bindEtcCardValidUrl, userPassageInfoUrl): check before using it.
     */
    public static final int FAILED = 1;

    /** The endpoint groups, registered in this order. */
    static final Routes[] ROUTES = {
            new AppRoutes(),
            new TravelRoutes(),
            new LoginRoutes(),
            new SmsRoutes(),
            new BranchApi(),
            new AccountApi(),
            new MineApi(),
            new ServiceApi(),
            new PayApi(),
            new CardApi(),
            new MainApi(),
    };

    /** An endpoint group: registers its routes on the server. */
    public interface Routes {
        void register(StubServer server);
    }

    /** Answers one request. It may throw {@link Refusal} to answer with an error code. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** Thrown by a handler to answer with an error envelope, e.g. 6002 from requireUser. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    private static class Route {
        final String method;
        final String prefix;
        final Handler handler;

        Route(String method, String prefix, Handler handler) {
            this.method = method;
            this.prefix = prefix;
            this.handler = handler;
        }

        /** The path is the prefix itself, or the prefix followed by "/" and more. */
        boolean matches(String method, String path) {
            if (!this.method.equals(method) || !path.startsWith(prefix)) {
                return false;
            }
            return path.length() == prefix.length() || prefix.endsWith("/")
                    || path.charAt(prefix.length()) == '/';
        }
    }

    private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");
    /** Connections served at once; more wait in the pool's queue. */
    private static final int THREADS = 16;
    private static final int READ_TIMEOUT_MS = 30000;
    private static final int MAX_LINE = 65536;

    private final StubState state;
    private final List<Route> routes = new ArrayList<Route>();
    private ServerSocket listener;
    private Thread acceptor;
    private ExecutorService executor;
    private final Set<Socket> open = Collections.synchronizedSet(new HashSet<Socket>());

    StubServer(StubState state) {
        this.state = state;
        for (Routes group : ROUTES) {
            group.register(this);
        }
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with state fresh from the seed. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(StubState.fromSeed());
        server.listen(port);
        return server;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("[stub] backend stand-in on http://127.0.0.1:" + server.port());
        server.acceptor.join();
    }

    public StubState state() {
        return state;
    }

    public int port() {
        return listener.getLocalPort();
    }

    /** Closes the port at once and drops the connections being served. */
    public void stop() {
        if (listener != null) {
            try {
                listener.close();
            } catch (IOException ignored) {
            }
            executor.shutdownNow();
            synchronized (open) {
                for (Socket socket : open) {
                    closeQuietly(socket);
                }
                open.clear();
            }
            listener = null;
        }
    }

    /**
     * Registers a handler for a method and a path prefix (an ApiUrls.Path constant). A query
     * part in the prefix is ignored. The longest matching prefix wins.
     */
    public void route(String method, String prefix, Handler handler) {
        int query = prefix.indexOf('?');
        if (query >= 0) {
            prefix = prefix.substring(0, query);
        }
        routes.add(new Route(method, prefix, handler));
    }

    /** The logged-in user of the request (header authorization), or a 6002 refusal. */
    public StubState.User requireUser(Request request) {
        StubState.User user = state.userForToken(request.header("authorization"));
        if (user == null) {
            throw new Refusal(NOT_LOGGED_IN, "登录状态失效，请重新登录");
        }
        return user;
    }

    /** Formats a time in this machine's time zone, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(millis));
    }

    private void listen(int port) throws IOException {
        listener = new ServerSocket();
        // Lets the next test bind the same port while closed connections linger in TIME_WAIT.
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        executor = Executors.newFixedThreadPool(THREADS, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        final ServerSocket socketListener = listener;
        acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept(socketListener);
            }
        }, "stub-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void accept(ServerSocket socketListener) {
        while (!socketListener.isClosed()) {
            final Socket socket;
            try {
                socket = socketListener.accept();
            } catch (IOException e) {
                return; // closed by stop()
            }
            open.add(socket);
            try {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            serve(socket);
                        } catch (IOException ignored) {
                            // the client went away or sent something unreadable
                        } finally {
                            open.remove(socket);
                            closeQuietly(socket);
                        }
                    }
                });
            } catch (RejectedExecutionException e) {
                open.remove(socket);
                closeQuietly(socket);
            }
        }
    }

    /** Reads one request from the connection, answers it and closes the connection. */
    private void serve(Socket socket) throws IOException {
        socket.setSoTimeout(READ_TIMEOUT_MS);
        InputStream in = new BufferedInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        String requestLine = readLine(in);
        if (requestLine == null || requestLine.length() == 0) {
            return;
        }
        String[] parts = requestLine.split(" ");
        if (parts.length < 2) {
            return;
        }
        String method = parts[0];
        String target = parts[1];
        // Names in any case find a header; the first of several values counts.
        Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        String line;
        while ((line = readLine(in)) != null && line.length() > 0) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                String name = line.substring(0, colon).trim();
                if (!headers.containsKey(name)) {
                    headers.put(name, line.substring(colon + 1).trim());
                }
            }
        }
        if (line == null) {
            return;
        }
        if ("100-continue".equalsIgnoreCase(headers.get("Expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(LATIN_1));
            out.flush();
        }
        byte[] body = readBody(in, headers);

        String path;
        String rawQuery;
        try {
            URI uri = new URI(target);
            path = uri.getPath() == null ? "/" : uri.getPath();
            rawQuery = uri.getRawQuery();
        } catch (URISyntaxException e) {
            int query = target.indexOf('?');
            path = URLDecoder.decode(query < 0 ? target : target.substring(0, query), "UTF-8");
            rawQuery = query < 0 ? null : target.substring(query + 1);
        }
        Reply reply = dispatch(method, path, rawQuery, headers, body, target);
        write(out, reply, !"HEAD".equals(method));
    }

    private Reply dispatch(String method, String path, String rawQuery, Map<String, String> headers,
            byte[] body, String target) {
        Reply reply;
        Route route = null;
        for (Route r : routes) {
            if (r.matches(method, path) && (route == null || r.prefix.length() > route.prefix.length())) {
                route = r;
            }
        }
        try {
            if (route == null) {
                reply = Reply.notFound(method + " " + path);
            } else {
                reply = route.handler.handle(new Request(method, path, rawQuery, headers, body, route.prefix));
            }
        } catch (Refusal refusal) {
            reply = Reply.error(refusal.code, refusal.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.serverError(e.toString());
        }
        System.out.println("[stub] " + method + " " + target + " -> " + reply.describe());
        return reply;
    }

    /** Status line and headers, each name exactly as the handler gave it, then the body. */
    private static void write(OutputStream out, Reply reply, boolean withBody) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(reply.status).append(' ').append(reason(reply.status)).append("\r\n");
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        head.append("Date: ").append(date.format(new Date())).append("\r\n");
        head.append("Content-Type: ").append(reply.contentType).append("\r\n");
        for (String[] header : reply.headers) {
            head.append(header[0]).append(": ").append(header[1]).append("\r\n");
        }
        head.append("Content-Length: ").append(reply.body.length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(LATIN_1));
        if (withBody) {
            out.write(reply.body);
        }
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 302: return "Found";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 500: return "Internal Server Error";
            default: return "Status";
        }
    }

    /** The body by Content-Length, or chunked; none when the request gives neither. */
    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        String encoding = headers.get("Transfer-Encoding");
        if (encoding != null && encoding.toLowerCase(Locale.US).contains("chunked")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                if (size == null) {
                    throw new EOFException("chunk size");
                }
                int semicolon = size.indexOf(';');
                int length = Integer.parseInt((semicolon < 0 ? size : size.substring(0, semicolon)).trim(), 16);
                if (length == 0) {
                    break;
                }
                body.write(readExactly(in, length));
                readLine(in); // the CRLF after the chunk
            }
            String trailer;
            while ((trailer = readLine(in)) != null && trailer.length() > 0) {
                // trailers are not used
            }
            return body.toByteArray();
        }
        String length = headers.get("Content-Length");
        if (length == null) {
            return new byte[0];
        }
        return readExactly(in, Integer.parseInt(length.trim()));
    }

    private static byte[] readExactly(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int done = 0;
        while (done < length) {
            int n = in.read(data, done, length - done);
            if (n < 0) {
                throw new EOFException("body");
            }
            done += n;
        }
        return data;
    }

    /** A line without its CRLF (or LF), or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                break;
            }
            if (line.size() >= MAX_LINE) {
                throw new IOException("line too long");
            }
            line.write(c);
        }
        if (c < 0 && line.size() == 0) {
            return null;
        }
        byte[] bytes = line.toByteArray();
        int end = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
        return new String(bytes, 0, end, LATIN_1);
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
