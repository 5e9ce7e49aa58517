/*
 * Stand-in for the app's backend, for development and tests: registration, card login lookup,
 * password recovery, the bound mobile number, feedback and the push message list.
 * Login itself (token issue) is LoginRoutes, SMS codes are SmsRoutes.
 */
package stub.server;

import com.google.gson.JsonObject;

import com.ralvano.etc2mobile.config.ApiUrls.Path;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Flow tokens handed out here (registTokenId of a card, passwordToken of an account) live
 * {@link #FLOW_TOKEN_LIFETIME_MS} and are used up by the step they open; the SMS steps between
 * them are SmsRoutes', whose tokens (smsToken, messagetokenId) stand for the mobile that got the
 * code.
 */
class AccountApi implements StubServer.Routes {

    static final long FLOW_TOKEN_LIFETIME_MS = 30 * 60 * 1000L;

    /** authInitUrl / resetPasswordUrl: a personal card nobody registered. */
    static final int CARD_PERSONAL_UNREGISTERED = 4101;
    /** authInitUrl / resetPasswordUrl: a unit card nobody registered (data carries registTokenId). */
    static final int CARD_UNIT_UNREGISTERED = 4102;
    static final int CARD_ALREADY_REGISTERED = 4103;
    static final int REGIST_TOKEN_EXPIRED = 4104;
    static final int SMS_NOT_VERIFIED = 4005;
    static final int CARD_UNKNOWN = 5102;
    static final int SMS_TOKEN_EXPIRED = 20108;
    static final int MOBILE_TAKEN = 20109;
    static final int USER_NAME_TAKEN = 20110;
    static final int USER_NAME_FORMAT = 20114;
    static final int NO_SUCH_ACCOUNT = 20301;
    static final int ACCOUNT_WITHOUT_MOBILE = 20302;
    static final int PASSWORD_CHANGE_FAILED = 20306;

    /** What a flow token stands for: a card (registTokenId) or a user (passwordToken). */
    private static class Flow {
        final String cardNumber;
        final String userName;
        final String mobile;
        final long expiresAt = System.currentTimeMillis() + FLOW_TOKEN_LIFETIME_MS;

        Flow(String cardNumber, String userName, String mobile) {
            this.cardNumber = cardNumber;
            this.userName = userName;
            this.mobile = mobile;
        }
    }

    @Override
    public void register(final StubServer server) {
        final StubState state = server.state();
        // per server, like its state
        final Map<String, Flow> flows = new HashMap<String, Flow>();

        // GET etcCardNo: the card-number login fell through; a unit card nobody registered may be
        // registered now (4102 + registTokenId and the holder for the SMS code).
        server.route("GET", Path.AUTH_CARD_INIT, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String number = request.text("etcCardNo");
                synchronized (state) {
                    if (owner(state, number) != null) {
                        return Reply.error(CARD_ALREADY_REGISTERED, "该速通卡已注册，请使用用户名登录！");
                    }
                    return unregistered(state, flows, number);
                }
            }
        });

        // GET accountUrl(mobile), params mobileNo, businessType: may this mobile register?
        server.route("GET", Path.ACCOUNTS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String mobile = request.segment(0);
                if (mobile == null || !mobile.matches("1[0-9]{10}")) {
                    return Reply.error(StubServer.FAILED, "请输入正确的手机号码！");
                }
                synchronized (state) {
                    if (userByMobile(state, mobile) != null) {
                        return Reply.error(MOBILE_TAKEN, "该手机号已经注册过！");
                    }
                }
                return Reply.ok(null);
            }
        });

        // POST form smsToken, userName, password: a personal user for the mobile the SMS code
        // was checked for.
        server.route("POST", Path.USERS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String smsToken = request.param("smsToken");
                String userName = request.text("userName");
                String password = request.param("password");
                synchronized (state) {
                    String mobile = state.mobileForToken(smsToken);
                    if (mobile == null) {
                        return Reply.error(SMS_TOKEN_EXPIRED, "验证码失效，请重新获取！");
                    }
                    Reply refused = checkNewUser(state, userName, password);
                    if (refused != null) {
                        return refused;
                    }
                    if (userByMobile(state, mobile) != null) {
                        return Reply.error(MOBILE_TAKEN, "该手机号已经注册过！");
                    }
                    StubState.User user = newUser(userName, password, mobile, 1);
                    user.allowMobileLogin = true;
                    state.users.add(user);
                    state.dropToken(smsToken);
                }
                return Reply.ok(null);
            }
        });

        // POST form userName, password, businessType, messageTokenId, registTokenId: a unit user
        // for the card of registTokenId, once its holder's mobile passed the SMS check.
        server.route("POST", Path.ENTERPRISE_USERS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String registToken = request.param("registTokenId");
                String messageToken = request.param("messageTokenId");
                String userName = request.text("userName");
                String password = request.param("password");
                synchronized (state) {
                    Flow flow = flow(flows, registToken);
                    StubState.Card card = flow == null ? null : freeCard(state, flow.cardNumber);
                    if (card == null) {
                        return Reply.error(REGIST_TOKEN_EXPIRED, "注册信息已失效，请重新获取！");
                    }
                    if (!flow.mobile.equals(state.mobileForToken(messageToken))) {
                        return Reply.error(SMS_NOT_VERIFIED, "短信验证码未通过验证，请重新获取！");
                    }
                    Reply refused = checkNewUser(state, userName, password);
                    if (refused != null) {
                        return refused;
                    }
                    StubState.User user = newUser(userName, password, flow.mobile, 2);
                    state.freeCards.remove(card);
                    card.defaultCard = true;
                    user.cards.add(card);
                    state.users.add(user);
                    flows.remove(registToken);
                    state.dropToken(messageToken);
                }
                return Reply.ok(null);
            }
        });

        // GET passwordTokenUrl(account): an account known by user name or mobile gets a password
        // token and the mobile its SMS code goes to; anything else 20301 (the app then tries the
        // card path).
        server.route("GET", Path.PASSWORD_TOKENS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String account = request.segment(0);
                synchronized (state) {
                    StubState.User user = account == null ? null : loginUser(state, account);
                    if (user == null) {
                        return Reply.error(NO_SUCH_ACCOUNT, "账号不存在");
                    }
                    if (user.mobile == null || user.mobile.length() == 0) {
                        return Reply.error(ACCOUNT_WITHOUT_MOBILE, "账号未绑定手机号");
                    }
                    String token = state.issueToken(user.mobile);
                    flows.put(token, new Flow(null, user.userName, user.mobile));
                    JsonObject data = new JsonObject();
                    data.addProperty("passwordToken", token);
                    data.addProperty("mobileNo", user.mobile);
                    return Reply.ok(data);
                }
            }
        });

        // PUT passwordUrl(account) form smsToken, passwordToken, newPassword (no authorization:
        // the app's PUT sends no headers).
        server.route("PUT", Path.PASSWORDS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String account = request.segment(0);
                String passwordToken = request.param("passwordToken");
                String smsToken = request.param("smsToken");
                String newPassword = request.param("newPassword");
                synchronized (state) {
                    Flow flow = flow(flows, passwordToken);
                    StubState.User user = flow == null ? null : state.findUser(flow.userName);
                    if (user == null || account == null || user != loginUser(state, account)) {
                        return Reply.error(PASSWORD_CHANGE_FAILED, "密码令牌已失效");
                    }
                    if (!flow.mobile.equals(state.mobileForToken(smsToken))) {
                        return Reply.error(PASSWORD_CHANGE_FAILED, "验证码失效，请重新获取");
                    }
                    if (newPassword == null || newPassword.length() < 6) {
                        return Reply.error(PASSWORD_CHANGE_FAILED, "密码过于简单");
                    }
                    user.password = newPassword;
                    flows.remove(passwordToken);
                    state.dropToken(smsToken);
                }
                return Reply.ok(null);
            }
        });

        // GET aliasAccount: password recovery by card number. A registered card gets a
        // registTokenId for its holder's mobile; an unregistered one answers as authInitUrl.
        server.route("GET", Path.PASSWORD_RESET, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String number = request.text("aliasAccount");
                synchronized (state) {
                    StubState.User user = owner(state, number);
                    if (user == null) {
                        return unregistered(state, flows, number);
                    }
                    StubState.Card card = card(user, number);
                    JsonObject holder = card.holder.deepCopy();
                    String mobile = holder.has("mobileNo") ? holder.get("mobileNo").getAsString() : user.mobile;
                    holder.addProperty("mobileNo", mobile);
                    return Reply.ok(registInfo(state, flows, new Flow(number, user.userName, mobile), holder));
                }
            }
        });

        // POST headers registTokenId, messageTokenId, form password: the new password of the
        // card owner, once the holder's mobile passed the SMS check.
        server.route("POST", Path.PASSWORD_RESET_CONFIRM, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String registToken = request.header("registTokenId");
                String messageToken = request.header("messageTokenId");
                String password = request.param("password");
                synchronized (state) {
                    Flow flow = flow(flows, registToken);
                    StubState.User user = flow == null || flow.userName == null ? null : state.findUser(flow.userName);
                    if (user == null) {
                        return Reply.error(REGIST_TOKEN_EXPIRED, "找回密码信息已失效，请重新获取！");
                    }
                    if (!flow.mobile.equals(state.mobileForToken(messageToken))) {
                        return Reply.error(SMS_NOT_VERIFIED, "短信验证码未通过验证，请重新获取！");
                    }
                    if (password == null || password.length() < 6) {
                        return Reply.error(StubServer.FAILED, "密码过于简单");
                    }
                    user.password = password;
                    flows.remove(registToken);
                    state.dropToken(messageToken);
                }
                return Reply.ok(null);
            }
        });

        // PUT userUrl(gid) form smsToken: binds the mobile the SMS code was checked for; answers
        // the AccountInfo (allowMobileLogin says whether the new mobile may log in).
        server.route("PUT", Path.USERS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String gid = request.segment(0);
                String smsToken = request.param("smsToken");
                synchronized (state) {
                    StubState.User user = null;
                    for (StubState.User u : state.users) {
                        if (u.gid.equals(gid)) {
                            user = u;
                        }
                    }
                    if (user == null) {
                        return Reply.error(StubServer.FAILED, "用户不存在");
                    }
                    String mobile = state.mobileForToken(smsToken);
                    if (mobile == null) {
                        return Reply.error(SMS_TOKEN_EXPIRED, "验证码失效，请重新获取！");
                    }
                    StubState.User other = userByMobile(state, mobile);
                    if (other != null && other != user) {
                        return Reply.error(MOBILE_TAKEN, "该手机号已经绑定其他账号！");
                    }
                    user.mobile = mobile;
                    // a mobile may log in only where no one uses it as a user name
                    user.allowMobileLogin = state.findUser(mobile) == null;
                    state.dropToken(smsToken);
                    return Reply.ok(user.attributes());
                }
            }
        });

        // POST JSON {name, phoneNo, email, suggest}: kept in StubState.suggestions.
        server.route("POST", Path.SUGGESTIONS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject body = request.json();
                if (body == null || blank(body, "name") || blank(body, "phoneNo") || blank(body, "email")
                        || blank(body, "suggest")) {
                    return Reply.error(StubServer.FAILED, "请填写完整的反馈信息！");
                }
                if (!body.get("phoneNo").getAsString().matches("1[0-9]{10}")) {
                    return Reply.error(StubServer.FAILED, "请输入合法的手机号码！");
                }
                synchronized (state) {
                    state.suggestions.add(body);
                }
                return Reply.ok(null);
            }
        });

        // GET size, page (page from 0), logged in: MessageData, a page of the push messages.
        server.route("GET", Path.PUSH_MESSAGES, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                server.requireUser(request);
                int page;
                int size;
                try {
                    page = Integer.parseInt(request.text("page"));
                    size = Integer.parseInt(request.text("size"));
                } catch (NumberFormatException e) {
                    return Reply.error(StubServer.FAILED, "分页参数错误");
                }
                if (page < 0 || size <= 0) {
                    return Reply.error(StubServer.FAILED, "分页参数错误");
                }
                synchronized (state) {
                    return Reply.ok(Reply.page(state.messages, page, size));
                }
            }
        });
    }

    // ---- helpers; callers hold the state's lock ----

    private static Reply checkNewUser(StubState state, String userName, String password) {
        if (!userName.matches("[A-Za-z0-9_]{6,32}") || userName.matches("[0-9]+")) {
            return Reply.error(USER_NAME_FORMAT, "用户名格式错误！");
        }
        if (state.findUser(userName) != null) {
            return Reply.error(USER_NAME_TAKEN, "用户名已经存在！");
        }
        if (password == null || password.length() < 6) {
            return Reply.error(StubServer.FAILED, "密码过于简单");
        }
        return null;
    }

    private static StubState.User newUser(String userName, String password, String mobile, int userType) {
        StubState.User user = new StubState.User();
        user.gid = UUID.randomUUID().toString().replace("-", "");
        user.userName = userName;
        user.password = password;
        user.mobile = mobile;
        user.userType = userType;
        return user;
    }

    /** The answer for a card no account holds: 4101 personal, 4102 unit (with data), else 5102. */
    private static Reply unregistered(StubState state, Map<String, Flow> flows, String number) {
        StubState.Card card = freeCard(state, number);
        if (card == null) {
            return Reply.error(CARD_UNKNOWN, "卡帐信息已变更或速通卡已被注销！");
        }
        if (!card.holder.has("userType") || card.holder.get("userType").getAsInt() != 2) {
            return Reply.error(CARD_PERSONAL_UNREGISTERED, "速通卡类型为个人，先注册再绑定！");
        }
        String mobile = card.holder.get("mobileNo").getAsString();
        JsonObject data = registInfo(state, flows, new Flow(number, null, mobile), card.holder.deepCopy());
        return Reply.error(CARD_UNIT_UNREGISTERED, "您的账号还未注册", data);
    }

    /** RegistAccountInfo {registTokenId, expires, etcUserInfo} for a new flow token. */
    private static JsonObject registInfo(StubState state, Map<String, Flow> flows, Flow flow, JsonObject holder) {
        String token = state.issueToken(flow.mobile);
        flows.put(token, flow);
        JsonObject data = new JsonObject();
        data.addProperty("registTokenId", token);
        data.addProperty("expires", StubServer.format(flow.expiresAt, "yyyy-MM-dd HH:mm:ss"));
        data.add("etcUserInfo", holder);
        return data;
    }

    /** The flow of a token that is known and not expired, else null. */
    private static Flow flow(Map<String, Flow> flows, String token) {
        Flow flow = token == null ? null : flows.get(token);
        if (flow != null && flow.expiresAt <= System.currentTimeMillis()) {
            flows.remove(token);
            return null;
        }
        return flow;
    }

    private static StubState.User loginUser(StubState state, String account) {
        StubState.User user = state.findUser(account);
        return user != null ? user : userByMobile(state, account);
    }

    private static StubState.User userByMobile(StubState state, String mobile) {
        for (StubState.User user : state.users) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    private static StubState.User owner(StubState state, String number) {
        for (StubState.User user : state.users) {
            if (card(user, number) != null) {
                return user;
            }
        }
        return null;
    }

    private static StubState.Card card(StubState.User user, String number) {
        for (StubState.Card card : user.cards) {
            if (card.number().equals(number)) {
                return card;
            }
        }
        return null;
    }

    private static StubState.Card freeCard(StubState state, String number) {
        for (StubState.Card card : state.freeCards) {
            if (card.number().equals(number)) {
                return card;
            }
        }
        return null;
    }

    private static boolean blank(JsonObject o, String name) {
        return !o.has(name) || o.get(name).isJsonNull() || o.get(name).getAsString().trim().length() == 0;
    }
}
