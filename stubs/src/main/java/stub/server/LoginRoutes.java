/*
 * Stand-in for the app's backend, for development and tests: login (token issue) and the
 * logged-in user's ETC account.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.ralvano.etc2mobile.config.ApiUrls.Path;

class LoginRoutes implements StubServer.Routes {

    /** LoginAuthCallback: 20002 unknown account (a card number then tries the card path), 20008 wrong password. */
    static final int NO_SUCH_ACCOUNT = 20002;
    static final int WRONG_PASSWORD = 20008;

    @Override
    public void register(final StubServer server) {
        final StubState state = server.state();

        // POST form username, password: AuthData {stPrincipals: [{st, expires, principal}]}.
        server.route("POST", Path.AUTH_TICKETS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String username = request.text("username");
                String password = request.param("password");
                StubState.User user = username.length() == 0 ? null : state.findLoginUser(username);
                if (user == null) {
                    return Reply.error(NO_SUCH_ACCOUNT, "账号不存在");
                }
                if (!user.password.equals(password)) {
                    return Reply.error(WRONG_PASSWORD, "账号或密码错误");
                }
                StubState.Session session = state.login(user);

                JsonObject principal = new JsonObject();
                principal.addProperty("id", user.userName);
                principal.add("attributes", user.attributes());
                JsonObject stPrincipal = new JsonObject();
                stPrincipal.addProperty("st", session.token);
                stPrincipal.addProperty("expires", StubServer.format(session.expiresAt, "yyyy-MM-dd HH:mm:ss"));
                stPrincipal.add("principal", principal);
                JsonArray list = new JsonArray();
                list.add(stPrincipal);
                JsonObject data = new JsonObject();
                data.add("stPrincipals", list);
                return Reply.ok(data);
            }
        });

        // GET, logged in: AccountInfo2 of the user's ETC account, card and balance from the
        // default card. mainCardNo is the card's 16 digits; the app puts "1101" in front.
        server.route("GET", Path.ETC_ACCOUNT, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                StubState.Card card = user.defaultCard();
                if (card == null) {
                    return Reply.error(StubServer.FAILED, "该账户未绑定ETC卡");
                }
                JsonObject info = user.account.deepCopy();
                info.addProperty("mainCardNo", card.cardNo);
                info.addProperty("balance", card.balance);
                return Reply.ok(info);
            }
        });
    }
}
