/*
 * Stand-in for the app's backend, for development and tests. It is not the real server: it
 * answers the app's endpoints from a small in-memory state seeded from /stub/seed.json.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The core: an HTTP server on 127.0.0.1 that routes by method and path prefix to the handlers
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

    /** Dates and times are those of the backend's place. */
    public static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");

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

    private final StubState state;
    private final List<Route> routes = new ArrayList<Route>();
    private HttpServer http;
    private ExecutorService executor;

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

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("[stub] backend stand-in on http://127.0.0.1:" + server.port());
    }

    public StubState state() {
        return state;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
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

    /** Formats a time in the backend's time zone, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(CHINA);
        return format.format(new Date(millis));
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        http.start();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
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
                reply = route.handler.handle(new Request(exchange, route.prefix));
            }
        } catch (Refusal refusal) {
            reply = Reply.error(refusal.code, refusal.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.serverError(e.toString());
        }
        System.out.println("[stub] " + method + " " + exchange.getRequestURI() + " -> " + reply.describe());
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            for (String[] header : reply.headers) {
                exchange.getResponseHeaders().add(header[0], header[1]);
            }
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply.body);
            out.close();
        } finally {
            exchange.close();
        }
    }
}
