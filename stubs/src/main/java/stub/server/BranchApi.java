/*
 * Stand-in for the app's backend, for development and tests: service branches, cooperating
 * banks' halls and the branch pictures.
 */
package stub.server;

import com.ralvano.etc2mobile.config.ApiUrls.Path;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class BranchApi implements StubServer.Routes {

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

        // GET ...?id={branch id}&lastModifyTime=..: the branch's picture, the seed's file
        // branches/{id}.png; a branch without one is 404.
        server.route("GET", Path.BRANCH_IMAGE, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String id = request.param("id");
                StubState.StaticFile file = state.files.get("branches/" + id + ".png");
                if (file == null) {
                    return Reply.notFound(request.path + "?id=" + id);
                }
                return Reply.bytes(file.type, Base64.getDecoder().decode(file.base64));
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
