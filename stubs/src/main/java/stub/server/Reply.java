/*
 * Stand-in for the app's backend, for development and tests: an answer, mostly the app's JSON
 * envelope.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Status, content type, headers and body of an answer. JSON answers are always
 * {"error":{"errorCode":..,"errorInfo":".."},"data":..} with status 200.
 */
public class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String JSON = "application/json;charset=UTF-8";

    final int status;
    final String contentType;
    final byte[] body;
    final List<String[]> headers = new ArrayList<String[]>();
    private final String summary;

    Reply(int status, String contentType, byte[] body, String summary) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.summary = summary;
    }

    /** errorCode 0 with data (a JsonElement, a map, a list or a plain object; null is fine). */
    public static Reply ok(Object data) {
        return envelope(200, StubServer.OK, "成功", data);
    }

    /** An error code and message, no data. */
    public static Reply error(int code, String info) {
        return envelope(200, code, info, null);
    }

    /** An error code and message with data, for callers that read data together with the code. */
    public static Reply error(int code, String info, Object data) {
        return envelope(200, code, info, data);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html;charset=UTF-8", html.getBytes(UTF_8), "html");
    }

    /** A plain text answer (the pay endpoints answer a raw string). */
    public static Reply text(String text) {
        return new Reply(200, "text/plain;charset=UTF-8", text.getBytes(UTF_8), "text");
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body, body.length + " bytes");
    }

    static Reply notFound(String what) {
        return envelope(404, 404, "no such endpoint: " + what, null);
    }

    static Reply serverError(String what) {
        return envelope(500, 500, what, null);
    }

    /** Adds the BasePageInfo counts to a page of total items; pageNow counts from 1. */
    public static JsonObject basePageCounts(JsonObject page, int total, int pageNow, int size) {
        page.addProperty("pageNow", pageNow);
        page.addProperty("pageSize", size);
        page.addProperty("rowCount", total);
        page.addProperty("pageCount", (total + size - 1) / size);
        return page;
    }

    /**
     * A PageInfo-shaped page (content plus firstPage, number, size, totalElements ...) of items;
     * number counts from 0.
     */
    public static JsonObject page(JsonArray items, int number, int size) {
        int total = items.size();
        int pages = (total + size - 1) / size;
        JsonArray content = new JsonArray();
        for (int i = number * size; i < Math.min(total, (number + 1) * size); i++) {
            content.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("firstPage", number == 0);
        page.addProperty("lastPage", number >= pages - 1);
        page.addProperty("nextPage", number < pages - 1);
        page.addProperty("previousPage", number > 0);
        page.addProperty("number", number);
        page.addProperty("numberOfElements", content.size());
        page.addProperty("size", size);
        page.addProperty("sort", false);
        page.addProperty("totalElements", total);
        page.addProperty("totalPages", pages);
        return page;
    }

    /** Adds a response header. */
    public Reply header(String name, String value) {
        headers.add(new String[] {name, value});
        return this;
    }

    String describe() {
        return status == 200 ? summary : status + " " + summary;
    }

    private static Reply envelope(int status, int code, String info, Object data) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorInfo", info);
        JsonObject root = new JsonObject();
        root.add("error", error);
        root.add("data", GSON.toJsonTree(data));
        return new Reply(status, JSON, GSON.toJson(root).getBytes(UTF_8), "errorCode " + code);
    }
}
