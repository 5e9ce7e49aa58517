/*
 * Stand-in for the app's backend, for development and tests: one request as the handlers see it.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Method, path, the path segments after the route's prefix, query and form parameters, a JSON
 * body and the headers of a request.
 */
public class Request {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public final String method;
    public final String path;
    /** The path segments after the route's prefix, e.g. [areaId, cityId]. */
    public final List<String> segments;
    /** Query parameters, then form parameters (application/x-www-form-urlencoded). */
    public final Map<String, String> params = new HashMap<String, String>();
    public final byte[] body;

    /** Header names in any case to their first value. */
    private final Map<String, String> headers;

    Request(String method, String path, String rawQuery, Map<String, String> headers, byte[] body,
            String prefix) throws UnsupportedEncodingException {
        this.headers = headers;
        this.method = method;
        this.path = path;
        this.segments = split(path.substring(prefix.length()));
        this.body = body;
        parseForm(rawQuery);
        String type = contentType();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, UTF_8));
        }
    }

    /** A header's value (names are case-insensitive), or null. */
    public String header(String name) {
        return headers.get(name);
    }

    public String contentType() {
        return header("Content-Type");
    }

    /** A query or form parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** A query or form parameter with leading and trailing blanks removed; "" when absent. */
    public String text(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    /** The path segment at index, or null. */
    public String segment(int index) {
        return index < segments.size() ? segments.get(index) : null;
    }

    /** The body as a JSON object, or null when it is not one. */
    public JsonObject json() {
        try {
            JsonElement element = JsonParser.parseString(new String(body, UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<String> split(String rest) {
        List<String> list = new ArrayList<String>();
        for (String part : rest.split("/")) {
            if (part.length() > 0) {
                list.add(part);
            }
        }
        return Collections.unmodifiableList(list);
    }

    /** Adds name=value pairs; a name seen before keeps its first value. */
    private void parseForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.length() == 0) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!params.containsKey(name)) {
                params.put(name, value);
            }
        }
    }
}
