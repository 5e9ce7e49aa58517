/*
 * Stand-in for the app's backend, for development and tests: SMS verification codes. No SMS is
 * sent; the code is printed and kept in the state (StubState.lastSmsCode).
 */
package stub.server;

import com.google.gson.JsonObject;

import com.ralvano.etc2mobile.config.ApiUrls.Path;

/**
 * Two flows, the same codes: registration (registTokenId, validNo; errors 4004/4005; the answer
 * holds messagetokenId) and password/account (passwordToken or smsToken, verifyCode; errors
 * 20509/20510; the answer holds smsToken). The mobile is mobileNo, or the one a flow token
 * stands for when the app sends no mobileNo.
 */
class SmsRoutes implements StubServer.Routes {

    static final int REGIST_CODE_EXPIRED = 4004;
    static final int REGIST_CODE_WRONG = 4005;
    static final int PASSWORD_CODE_EXPIRED = 20509;
    static final int PASSWORD_CODE_WRONG = 20510;

    @Override
    public void register(final StubServer server) {
        final StubState state = server.state();

        server.route("GET", Path.SMS_REGIST_CODE, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                return send(state, mobile(state, request, "registTokenId"));
            }
        });

        server.route("GET", Path.SMS_REGIST_CODE_CHECK, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String mobile = mobile(state, request, "registTokenId");
                if (mobile == null) {
                    return Reply.error(StubServer.FAILED, "手机号码无效");
                }
                switch (state.checkSmsCode(mobile, request.text("validNo"))) {
                    case StubState.SMS_OK:
                        return Reply.ok(token(state, "messagetokenId", mobile));
                    case StubState.SMS_WRONG:
                        return Reply.error(REGIST_CODE_WRONG, "验证码错误");
                    default:
                        return Reply.error(REGIST_CODE_EXPIRED, "验证码失效，请重新获取");
                }
            }
        });

        server.route("GET", Path.SMS_PASSWORD_CODE, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                return send(state, mobile(state, request, "passwordToken", "smsToken"));
            }
        });

        server.route("GET", Path.SMS_PASSWORD_CODE_CHECK, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String mobile = mobile(state, request, "passwordToken", "smsToken");
                if (mobile == null) {
                    return Reply.error(StubServer.FAILED, "手机号码无效");
                }
                switch (state.checkSmsCode(mobile, request.text("verifyCode"))) {
                    case StubState.SMS_OK:
                        return Reply.ok(token(state, "smsToken", mobile));
                    case StubState.SMS_WRONG:
                        return Reply.error(PASSWORD_CODE_WRONG, "验证码错误");
                    default:
                        return Reply.error(PASSWORD_CODE_EXPIRED, "验证码失效，请重新获取");
                }
            }
        });
    }

    private static Reply send(StubState state, String mobile) {
        if (mobile == null) {
            return Reply.error(StubServer.FAILED, "手机号码无效");
        }
        String code = state.issueSmsCode(mobile);
        System.out.println("[stub] SMS to " + mobile + ": 验证码 " + code);
        return Reply.ok(null);
    }

    /** mobileNo when it looks like a mobile number, else the mobile of the first known token. */
    private static String mobile(StubState state, Request request, String... tokenParams) {
        String mobile = request.text("mobileNo");
        if (mobile.matches("1[0-9]{10}")) {
            return mobile;
        }
        for (String name : tokenParams) {
            String byToken = state.mobileForToken(request.param(name));
            if (byToken != null) {
                return byToken;
            }
        }
        return null;
    }

    /** {name: a new flow token standing for the mobile}. */
    private static JsonObject token(StubState state, String name, String mobile) {
        JsonObject data = new JsonObject();
        data.addProperty(name, state.issueToken(mobile));
        return data;
    }
}
