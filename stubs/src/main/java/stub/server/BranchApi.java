/*
 * Stand-in for the app's backend, for development and tests: service branches, cooperating
 * banks' halls and the branch pictures.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.ralvano.etc2mobile.config.ApiUrls.Path;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class BranchApi implements StubServer.Routes {

    /** A 16x16 PNG, the picture of every branch. */
    private static final byte[] BRANCH_PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mM4YKlNEmIY1TCqYfhqAADSQSQQyZC0RAAAAABJRU5ErkJggg==");

    @Override
    public void register(final StubServer server) {
        final StubState state = server.state();

        // OaBranchInfo list; Last-Modified tells the app whether to replace its cached list, and
        // declare carries the notice (Base64 of the text with line breaks written as "\n").
        server.route("GET", Path.SERVICE_BRANCHES, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                synchronized (state) {
                    String declare = state.branchDeclare == null ? "" : state.branchDeclare.replace("\n", "\\n");
                    return Reply.ok(state.serviceBranches.deepCopy())
                            .header("Last-Modified", httpDate(state.serviceBranchesModified))
                            .header("declare", Base64.getEncoder().encodeToString(declare.getBytes(Charset.forName("UTF-8"))));
                }
            }
        });

        // CooperationBranchInfo list (bank, logo name, its halls), with Last-Modified.
        server.route("GET", Path.COOPERATION_HALLS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                synchronized (state) {
                    return Reply.ok(state.cooperationHalls.deepCopy())
                            .header("Last-Modified", httpDate(state.cooperationHallsModified));
                }
            }
        });

        // GET ...?id={branch id}&lastModifyTime=..: the branch's picture; unknown ids are 404.
        server.route("GET", Path.BRANCH_IMAGE, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String id = request.param("id");
                synchronized (state) {
                    for (JsonElement e : state.serviceBranches) {
                        JsonObject branch = e.getAsJsonObject();
                        if (id != null && branch.has("id") && id.equals(branch.get("id").getAsString())) {
                            return Reply.bytes("image/png", BRANCH_PICTURE);
                        }
                    }
                }
                return Reply.notFound(request.path + "?id=" + id);
            }
        });
    }

    /** An HTTP date, e.g. "Tue, 05 Jan 2016 08:00:00 GMT". */
    static String httpDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }
}
