/*
 * Stand-in for the app's backend, for development and tests: payment orders (recharge and
 * road-debt orders) with the payment provider's notification, the stand-in Alipay page, the
 * recharge card checks, and the electronic purse load (圈存) with MAC1/MAC2 under the card
 * stand-in's test keys (stub.card.CardKeys).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.ralvano.etc2mobile.config.ApiUrls.Path;

import java.nio.charset.Charset;
import java.util.Base64;

import stub.card.CardKeys;

class PayApi implements StubServer.Routes {

    /** Recharge order requests: HTTP status for an unusable card (4002) or an unknown one (4003). */
    static final int CARD_UNUSABLE = 4002;
    static final int CARD_UNKNOWN = 4003;
    /** validEtcCardUrl refusals, as CardNumberCheckCallback reads them. */
    static final int CHECK_NO_CARD = 4003;
    static final int CHECK_BANK_CARD = 4006;
    /** validEtcCardInfoUrl refusals, as CardVerifyCallback reads them. */
    static final int CHECK_NOTHING_GIVEN = 4004;
    static final int CHECK_MISMATCH = 4006;
    /** The stand-in's single load terminal (operatorInfoUrl terminalNo). */
    static final int TERMINAL_NO = 2049;
    /** Paths only the stand-in provider and page use. */
    static final String PAY_NOTIFY = "/v1/pay/notify/";
    static final String ALIPAY_CONFIRM = "/v1/pay/alipay-confirm/";
    static final String ALIPAY_RESULT = "/v1/pay/alipay-result/";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public void register(final StubServer server) {
        final StubState state = server.state();
        final ServiceState service = state.service;

        // Rates per channel; data is a JSON text (PayRatingCallback parses data.toString()).
        server.route("GET", Path.PAY_RATES, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                return Reply.ok("{\"ALIPAYRATING\":\"1\",\"UNIONPAYRATING\":\"1\",\"BAIFUBAOPAYRATING\":\"1\"}");
            }
        });

        // form cardNo (16 digits after 1101), WIDtotal_fee (fen; Alipay: yuan): the raw order
        // string for the SDK, or for Alipay the page to show.
        final String[][] channels = {{Path.PAY_BAIFUBAO, "BFB"}, {Path.PAY_UNIONPAY, "UPMP"}, {Path.PAY_ALIPAY, "ALIPAY"}};
        for (final String[] channel : channels) {
            server.route("POST", channel[0], new StubServer.Handler() {
                @Override
                public Reply handle(Request request) {
                    long amount = ServiceApi.number(request.text("WIDtotal_fee"), 0);
                    if ("ALIPAY".equals(channel[1])) {
                        amount *= 100;
                    }
                    synchronized (state) {
                        Owned owned = findCard(state, request.text("cardNo"));
                        if (owned == null) {
                            return new Reply(CARD_UNKNOWN, "text/plain;charset=UTF-8", new byte[0], "unknown card");
                        }
                        if (amount <= 0) {
                            return Reply.text("");
                        }
                        ServiceState.PayOrder order = new ServiceState.PayOrder();
                        order.orderNo = service.nextSerial("CZ");
                        order.kind = "recharge";
                        order.gid = owned.user == null ? null : owned.user.gid;
                        order.cardNumber = owned.card.number();
                        order.amount = amount;
                        order.channel = channel[1];
                        service.payOrders.put(order.orderNo, order);
                        return Reply.text(orderText(request, channel[0], order));
                    }
                }
            });
        }

        // /{orderNo}/{BFB|UPMP|ALIPAY}: the SDK's order text (JSON string data) of an order to pay.
        server.route("GET", Path.PAY_ORDERS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                synchronized (state) {
                    ServiceState.PayOrder order = service.payOrders.get(request.segment(0));
                    if (order == null || order.paid) {
                        return Reply.error(StubServer.FAILED, "订单不存在或已支付！");
                    }
                    order.channel = request.segment(1);
                    return Reply.ok(orderText(request, Path.PAY_ORDERS, order));
                }
            }
        });

        // The provider's notification that an order is paid (the SDK stand-ins call it when a test
        // makes them answer paid).
        server.route("POST", PAY_NOTIFY, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                synchronized (state) {
                    return markPaid(state, request.segment(0)) ? Reply.text("success") : Reply.text("fail");
                }
            }
        });

        // The Alipay page's confirm step: paid only when a test made the page answer paid.
        server.route("GET", ALIPAY_CONFIRM, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String base = "http://" + request.header("Host") + context(request, ALIPAY_CONFIRM) + ALIPAY_RESULT;
                synchronized (state) {
                    boolean paid = service.alipayAnswersPaid && markPaid(state, request.segment(0));
                    String target = base + (paid ? "call_back_success.jsp?result=success" : "call_back_fail.jsp");
                    return new Reply(302, "text/html;charset=UTF-8", new byte[0], "redirect").header("Location", target);
                }
            }
        });
        server.route("GET", ALIPAY_RESULT, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                return Reply.html("<html><body>" + (request.path.contains("success") ? "支付成功" : "支付未完成") + "</body></html>");
            }
        });

        // ---- recharge without a card ----

        // etcCardNo (20 digits): {registTokenId} for the check of the holder.
        server.route("GET", Path.ETC_CARD_CHECK, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String number = request.text("etcCardNo");
                synchronized (state) {
                    Owned owned = number.length() == 20 ? findCard(state, number.substring(4)) : null;
                    if (owned == null) {
                        return Reply.error(CHECK_NO_CARD, "无效的速通卡");
                    }
                    if (!"22".equals(number.substring(8, 10)) && !"23".equals(number.substring(8, 10))) {
                        return Reply.error(CHECK_BANK_CARD, "银行联名记账卡无法充值");
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("registTokenId", state.issueToken(number));
                    return Reply.ok(data);
                }
            }
        });

        // form mobileNo, etcUserName; header registTokenId: the holder matches the card.
        server.route("POST", Path.ETC_CARD_CHECK_INFO, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String number = state.mobileForToken(request.header("registTokenId"));
                synchronized (state) {
                    Owned owned = number == null ? null : findCard(state, number.substring(4));
                    if (owned == null) {
                        return Reply.error(CHECK_NO_CARD, "无效的速通卡");
                    }
                    String name = request.text("etcUserName");
                    String mobile = request.text("mobileNo");
                    boolean nameOk = name.length() == 0 || name.equals(ServiceApi.MineApiText.of(owned.card.holder, "userName"));
                    boolean mobileOk = mobile.length() == 0 || mobile.equals(ServiceApi.MineApiText.of(owned.card.holder, "mobileNo"));
                    if (name.length() == 0 && mobile.length() == 0) {
                        return Reply.error(CHECK_NOTHING_GIVEN, "手机号和用户名不能同时为空");
                    }
                    if (!nameOk || !mobileOk) {
                        return Reply.error(CHECK_MISMATCH, "持卡人信息不符");
                    }
                    return Reply.ok(null);
                }
            }
        });

        // ---- purse load (圈存) ----

        server.route("POST", Path.PURSE_OPERATOR, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject data = new JsonObject();
                data.addProperty("terminalNo", String.valueOf(TERMINAL_NO));
                data.addProperty("operatorName", "手机圈存");
                return Reply.ok(data);
            }
        });

        // JSON {ictsn, cardNo, cardNetNo, amount (purse balance), bankSerial, lastTAC}: amount1
        // (an unconfirmed load to repeat) and amount2 (paid, not yet loaded).
        server.route("POST", Path.PURSE_CARD_INFO, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject body = request.json();
                String number = cardNumber(body, request.header("cardNo"), "cardNetNo", "cardNo");
                synchronized (state) {
                    if (number == null || findCard(state, number.substring(4)) == null) {
                        return Reply.error(StubServer.FAILED, "无效的速通卡");
                    }
                    ServiceState.Purse purse = service.purse(number);
                    settle(state, number, purse, body.get("amount").getAsLong());
                    JsonObject data = new JsonObject();
                    data.addProperty("amount1", purse.unconfirmed);
                    data.addProperty("amount2", purse.pending);
                    data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis()));
                    return Reply.ok(data);
                }
            }
        });

        // JSON {cardNetNo, cardID, random, ictsn, amountBeforeTransaction, amountForTransaction,
        // mac1, cardVersion, timeStamp}: checks MAC1, answers MAC2 with the date and time.
        server.route("POST", Path.PURSE_LOAD, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject body = request.json();
                String number = cardNumber(body, request.header("cardNo"), "cardNetNo", "cardID");
                synchronized (state) {
                    if (number == null || findCard(state, number.substring(4)) == null) {
                        return Reply.error(StubServer.FAILED, "无效的速通卡");
                    }
                    ServiceState.Purse purse = service.purse(number);
                    long before = body.get("amountBeforeTransaction").getAsLong();
                    long amount = body.get("amountForTransaction").getAsLong();
                    settle(state, number, purse, before);
                    if (amount <= 0 || amount > purse.unconfirmed + purse.pending) {
                        return Reply.error(StubServer.FAILED, "无可圈存金额");
                    }
                    byte[] random = Base64.getDecoder().decode(body.get("random").getAsString());
                    byte[] serial = int4(body.get("ictsn").getAsLong());
                    byte[] loadKey = CardKeys.loadKey(CardKeys.serialOf(number.substring(4)));
                    byte[] key = CardKeys.loadSessionKey(loadKey, random, new byte[] {serial[2], serial[3]});
                    byte[] terminal = {0, 0, 0, 0, (byte) (TERMINAL_NO >> 8), (byte) TERMINAL_NO};
                    byte[] mac1 = Base64.getDecoder().decode(body.get("mac1").getAsString());
                    if (!java.util.Arrays.equals(mac1, CardKeys.mac1(key, int4(before), int4(amount), terminal))) {
                        return Reply.error(StubServer.FAILED, "MAC1校验失败");
                    }
                    String now = StubServer.format(System.currentTimeMillis(), "yyyyMMddHHmmss");
                    byte[] dateTime = CardKeys.hex(now);
                    byte[] date = java.util.Arrays.copyOfRange(dateTime, 0, 4);
                    byte[] time = java.util.Arrays.copyOfRange(dateTime, 4, 7);
                    // the money leaves the loadable amounts until the card confirms or fails
                    long fromUnconfirmed = Math.min(amount, purse.unconfirmed);
                    purse.unconfirmed -= fromUnconfirmed;
                    purse.pending -= amount - fromUnconfirmed;
                    purse.issuedBefore = before;
                    purse.issuedAmount = amount;
                    JsonObject data = new JsonObject();
                    data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis()));
                    data.addProperty("pbocdateTime", Base64.getEncoder().encodeToString(dateTime));
                    data.addProperty("mac2", Base64.getEncoder().encodeToString(CardKeys.mac2(key, int4(amount), terminal, date, time)));
                    data.addProperty("amountForTransaction", amount);
                    return Reply.ok(data);
                }
            }
        });

        // JSON {cardNetID, cardID, amountAfterTransaction, amountForTransaction, ictsnStr, TAC,
        // timeStamp, PBOCDateTime}: the card confirms the load.
        server.route("POST", Path.PURSE_NOTIFY, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject body = request.json();
                String number = cardNumber(body, request.header("cardNo"), "cardNetID", "cardID");
                synchronized (state) {
                    if (number == null) {
                        return Reply.error(StubServer.FAILED, "无效的速通卡");
                    }
                    ServiceState.Purse purse = service.purse(number);
                    settle(state, number, purse, body.get("amountAfterTransaction").getAsLong());
                    return Reply.ok(null);
                }
            }
        });
    }

    /**
     * Settles an issued load against the purse balance the card reports: the balance before it
     * means the credit did not happen (the amount is loadable again as amount1), the balance after
     * it confirms the load.
     */
    static void settle(StubState state, String number, ServiceState.Purse purse, long balance) {
        if (purse.issuedBefore < 0) {
            return;
        }
        if (balance == purse.issuedBefore) {
            purse.unconfirmed += purse.issuedAmount;
        } else if (balance == purse.issuedBefore + purse.issuedAmount) {
            JsonObject load = new JsonObject();
            load.addProperty("amount", purse.issuedAmount);
            load.addProperty("balance", balance);
            load.addProperty("time", StubServer.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            purse.loads.add(load);
            Owned owned = findCard(state, number.substring(4));
            if (owned != null) {
                owned.card.balance = balance;
            }
        } else {
            return;
        }
        purse.issuedBefore = -1;
        purse.issuedAmount = 0;
    }

    private static byte[] int4(long value) {
        return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** Marks an order paid and applies it: a recharge credits the account or the purse to load. */
    static boolean markPaid(StubState state, String orderNo) {
        ServiceState.PayOrder order = state.service.payOrders.get(orderNo);
        if (order == null) {
            return false;
        }
        if (order.paid) {
            return true;
        }
        order.paid = true;
        if ("recharge".equals(order.kind)) {
            Owned owned = findCard(state, order.cardNumber.substring(4));
            if ("22".equals(order.cardNumber.substring(8, 10))) {
                state.service.purse(order.cardNumber).pending += order.amount;
            } else {
                owned.card.balance += order.amount;
            }
            JsonObject record = new JsonObject();
            record.addProperty("recordId", orderNo);
            record.addProperty("serialNo", orderNo);
            record.addProperty("cardNo", owned.card.cardNo);
            record.addProperty("accountNo", owned.card.accountNo);
            record.addProperty("amount", order.amount);
            record.addProperty("rechargeWay", 201); // 手机App, as the app names it
            record.addProperty("operationTime", StubServer.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            record.addProperty("invoiceStatus", 0);
            if (owned.user != null) {
                MineState.of(state.mine.recharges, owned.user.gid).add(record);
            }
        } else {
            for (JsonElement e : ServiceState.of(state.service.roadDebtOrders, order.gid)) {
                JsonObject debtOrder = e.getAsJsonObject();
                if (orderNo.equals(debtOrder.get("orderno").getAsString())) {
                    debtOrder.addProperty("orderstatus", 1);
                    String dealNo = debtOrder.getAsJsonObject("roadDebt").get("dealNo").getAsString();
                    JsonObject debt = MineState.find(state.service.roadDebts, "dealNo", dealNo);
                    if (debt != null) {
                        debt.addProperty("paid", true);
                    }
                }
            }
        }
        return true;
    }

    /** The text handed to the SDK: key=value pairs with the provider's notify address; Alipay: a page. */
    private static String orderText(Request request, String route, ServiceState.PayOrder order) {
        String base = "http://" + request.header("Host") + context(request, route);
        if ("ALIPAY".equals(order.channel)) {
            return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + base + ALIPAY_CONFIRM + order.orderNo
                    + "\"></head><body>支付宝收银台：订单" + order.orderNo + "，金额" + ServiceApi.yuan(order.amount)
                    + "元</body></html>";
        }
        return "order_no=" + order.orderNo + "&total_amount=" + order.amount + "&channel=" + order.channel
                + "&notify_url=" + base + PAY_NOTIFY + order.orderNo;
    }

    /** What comes before the route in the request's path (the app's base path, e.g. "/etc"). */
    private static String context(Request request, String route) {
        int at = request.path.indexOf(route);
        return at > 0 ? request.path.substring(0, at) : "";
    }

    /** The 20-digit number from a JSON body's net and card members, or a 20-digit header. */
    private static String cardNumber(JsonObject body, String header, String netKey, String cardKey) {
        String net = ServiceApi.MineApiText.of(body, netKey);
        String card = ServiceApi.MineApiText.of(body, cardKey);
        if (card != null && card.length() == 20) {
            return card;
        }
        if (net != null && card != null && (net + card).length() == 20) {
            return net + card;
        }
        if (header != null && header.length() == 20) {
            return header;
        }
        return header != null && header.length() == 16 ? "1101" + header : null;
    }

    static final class Owned {
        final StubState.User user;
        final StubState.Card card;

        Owned(StubState.User user, StubState.Card card) {
            this.user = user;
            this.card = card;
        }
    }

    /**
     * An issued card by its 16 digits after the network code: a card of some user, or one that no
     * app account holds (user null).
     */
    static Owned findCard(StubState state, String cardNo) {
        for (StubState.User user : state.users) {
            for (StubState.Card card : user.cards) {
                if (card.cardNo.equals(cardNo)) {
                    return new Owned(user, card);
                }
            }
        }
        for (StubState.Card card : state.freeCards) {
            if (card.cardNo.equals(cardNo)) {
                return new Owned(null, card);
            }
        }
        return null;
    }
}
