/*
 * Stand-in for the app's backend, for development and tests: version check, package download,
 * home adverts, web pages and static files.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.ralvano.etc2mobile.config.ApiUrls.Path;

import java.nio.charset.Charset;
import java.util.Base64;

class AppRoutes implements StubServer.Routes {

    @Override
    public void register(final StubServer server) {
        final StubState state = server.state();

        // AppInfo of the latest version; the app compares its id with its versionCode.
        StubServer.Handler version = new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                return Reply.ok(state.appVersion);
            }
        };
        server.route("GET", Path.APP_VERSION, version);
        server.route("POST", Path.APP_VERSION, version);

        server.route("GET", Path.APP_DOWNLOAD_LATEST, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String version = state.appVersion.has("version") ? state.appVersion.get("version").getAsString() : "latest";
                return Reply.bytes("application/vnd.android.package-archive", state.appPackage.getBytes(Charset.forName("UTF-8")))
                        .header("Content-Disposition", "attachment; filename=\"etc2mobile-" + version + ".apk\"");
            }
        });

        // The enabled advert group (AdvertListData).
        server.route("GET", Path.HOME_ADVERTS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                for (JsonElement group : state.adverts) {
                    JsonObject o = group.getAsJsonObject();
                    if (o.has("status") && o.get("status").getAsInt() == 1) {
                        return Reply.ok(o);
                    }
                }
                return Reply.error(StubServer.FAILED, "暂无广告");
            }
        });

        page(server, Path.PAGE_HELP, "help");
        page(server, Path.PAGE_PRODUCT, "product");
        page(server, Path.PAGE_CONVENIENCE, "convenience");
        page(server, Path.PAGE_NFC_HELP, "nfcHelp");

        // Advert pictures, bank logos and articles: GET /static/<name>.
        server.route("GET", Path.STATIC_FILES, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String name = request.path.substring(Path.STATIC_FILES.length());
                StubState.StaticFile file = state.files.get(name);
                if (file == null) {
                    return Reply.notFound(request.path);
                }
                byte[] content = file.base64 != null
                        ? Base64.getDecoder().decode(file.base64)
                        : file.text.getBytes(Charset.forName("UTF-8"));
                return Reply.bytes(file.type == null ? "application/octet-stream" : file.type, content);
            }
        });
    }

    private static void page(StubServer server, String path, final String name) {
        final StubState state = server.state();
        server.route("GET", path, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String html = state.pages.get(name);
                return html == null ? Reply.notFound(request.path) : Reply.html(html);
            }
        });
    }
}
