/*
 * Stand-in for the app's backend, for development and tests: the service endpoints of the home
 * grid: passage records and their filter's card list, the month statement and its briefings,
 * road debts, and the online card application (appointment) with its photo uploads.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.ralvano.etc2mobile.config.ApiUrls.Path;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class ServiceApi implements StubServer.Routes {

    /** TrafficListFragment and MonthStatementActivity: the account has no card bound. */
    static final int NO_BOUND_CARD = 6005;
    /** validAppointmentUrl: the order lacks data (4004) or is refused (4006, message shown). */
    static final int ORDER_INCOMPLETE = 4004;
    static final int ORDER_REFUSED = 4006;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public void register(final StubServer server) {
        final StubState state = server.state();
        final ServiceState service = state.service;

        // ---- passage records ----

        // pageIndex (from 0), pageSize, cardNo, timeType (trans/charge), startTime, endTime
        // (yyyyMMdd, both days included), searchType (passage/stop): TrafficDetailInfo list, newest first.
        server.route("GET", Path.PASSAGES, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) throws ParseException {
                StubState.User user = server.requireUser(request);
                if (user.cards.isEmpty()) {
                    return Reply.error(NO_BOUND_CARD, "您还未绑定速通卡，请先绑定");
                }
                String cardNo = request.text("cardNo");
                String timeKey = "charge".equals(request.text("timeType")) ? "chargeTime" : "dealTime";
                String start = request.text("startTime");
                String end = request.text("endTime");
                String searchType = request.text("searchType");
                List<JsonObject> found = new ArrayList<JsonObject>();
                synchronized (state) {
                    for (JsonObject p : passagesOf(service, user)) {
                        if (cardNo.length() > 0 && !p.get("cardNo").getAsString().endsWith(cardNo)) {
                            continue;
                        }
                        String day = p.get(timeKey).getAsString().substring(0, 10).replace("-", "");
                        if ((start.length() > 0 && day.compareTo(start) < 0) || (end.length() > 0 && day.compareTo(end) > 0)) {
                            continue;
                        }
                        boolean parking = "2".equals(p.get("provider").getAsString());
                        if (("passage".equals(searchType) && parking) || ("stop".equals(searchType) && !parking)) {
                            continue;
                        }
                        found.add(p);
                    }
                }
                java.util.Collections.sort(found, new java.util.Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return b.get("dealTime").getAsString().compareTo(a.get("dealTime").getAsString());
                    }
                });
                int page = Math.max(0, number(request.text("pageIndex"), 0));
                int size = Math.max(1, number(request.text("pageSize"), 10));
                JsonArray items = new JsonArray();
                for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
                    JsonObject p = found.get(i);
                    JsonObject info = new JsonObject();
                    info.addProperty("cardNo", p.get("cardNo").getAsString());
                    info.addProperty("amount", yuan(p.get("amount").getAsLong()));
                    info.addProperty("dealTime", p.get("dealTime").getAsString());
                    info.addProperty("dealTimeStr", p.get("dealTime").getAsString());
                    info.addProperty("chargeTimeStr", p.get("chargeTime").getAsString());
                    info.addProperty("plazaID", p.get("plazaID").getAsString());
                    info.addProperty("enPlazaID", p.get("enPlazaID").getAsString());
                    info.addProperty("provider", p.get("provider").getAsString());
                    info.addProperty("providerName", p.get("providerName").getAsString());
                    info.addProperty("accountStatus", "0");
                    items.add(info);
                }
                return Reply.ok(items);
            }
        });

        // The logged-in user's cards (CardAccountInfo list) for the records filter.
        server.route("GET", Path.ETC_ACCOUNT_CARDS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                JsonArray list = new JsonArray();
                synchronized (state) {
                    for (StubState.Card card : user.cards) {
                        JsonObject info = new JsonObject();
                        info.addProperty("cardNo", card.number());
                        info.addProperty("cardNetNo", card.cardNetNo);
                        info.addProperty("accountNo", card.accountNo);
                        info.addProperty("isMainCard", card.defaultCard ? 1 : 0);
                        info.addProperty("balance", card.balance / 100.0);
                        list.add(info);
                    }
                }
                return Reply.ok(list);
            }
        });

        // ---- month statement ----

        // MonthStatementData; the error code is the statement type: 0 road tolls (记账卡), 1 account
        // with balances (储值卡). Months with a record, newest first.
        server.route("GET", Path.ETC_ACCOUNT_MONTH, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                StubState.Card card = user.defaultCard();
                if (card == null) {
                    return Reply.error(NO_BOUND_CARD, "您还未绑定速通卡，请先绑定");
                }
                synchronized (state) {
                    Map<String, long[]> months = monthTotals(state, user, null);
                    // walking back from the current balance gives each month's closing balance
                    long balance = 0;
                    for (StubState.Card c : user.cards) {
                        balance += c.balance;
                    }
                    JsonArray list = new JsonArray();
                    for (Map.Entry<String, long[]> e : months.entrySet()) {
                        long[] t = e.getValue();
                        JsonObject m = new JsonObject();
                        m.addProperty("statDate", e.getKey());
                        m.addProperty("endBalance", yuan(balance));
                        balance = balance - t[INCOME] + t[PASS_CASH] + t[STOP_CASH];
                        m.addProperty("prevBalance", yuan(balance));
                        m.addProperty("income", yuan(t[INCOME]));
                        m.addProperty("refill", yuan(0));
                        m.addProperty("refund", yuan(0));
                        m.addProperty("pay", yuan(t[PASS_CASH]));
                        m.addProperty("specialPay", yuan(t[STOP_CASH]));
                        m.addProperty("parkingPay", yuan(t[STOP_CASH]));
                        m.addProperty("passTransNum", String.valueOf(t[PASS_NUM]));
                        m.addProperty("passTransCash", yuan(t[PASS_CASH]));
                        m.addProperty("stopTransNum", String.valueOf(t[STOP_NUM]));
                        m.addProperty("stopTransCash", yuan(t[STOP_CASH]));
                        list.add(m);
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("cardNo", card.number());
                    data.addProperty("userNo", user.account.has("userNo") ? user.account.get("userNo").getAsString() : user.gid);
                    data.addProperty("accountNo", card.accountNo);
                    data.addProperty("userName", card.holder.has("userName") ? card.holder.get("userName").getAsString() : user.userName);
                    data.add("accountMonths", list);
                    int type = card.cardNo.length() >= 6 && "22".equals(card.cardNo.substring(4, 6)) ? 0 : 1;
                    return Reply.error(type, "成功", data);
                }
            }
        });

        // header statDate (yyyyMM): one MonthStatementBriefingInfo per card of the account.
        StubServer.Handler briefing = new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                String statDate = request.header("statDate");
                JsonArray list = new JsonArray();
                synchronized (state) {
                    for (StubState.Card card : user.cards) {
                        long[] t = monthTotals(state, user, card).get(statDate);
                        if (t == null) {
                            t = new long[6];
                        }
                        JsonObject info = new JsonObject();
                        info.addProperty("issuerNum", card.cardNo);
                        info.addProperty("transNum", String.valueOf(t[PASS_NUM]));
                        info.addProperty("transCash", yuan(t[PASS_CASH]));
                        info.addProperty("stopNum", String.valueOf(t[STOP_NUM]));
                        info.addProperty("stopCash", yuan(t[STOP_CASH]));
                        list.add(info);
                    }
                }
                return Reply.ok(list);
            }
        };
        server.route("GET", Path.PASS_SUMMARY, briefing);
        server.route("GET", Path.STOP_SUMMARY, briefing);

        // ---- road debts ----

        // /{dealNo}: RoadDebtInfo of an unpaid debt.
        server.route("GET", Path.ROAD_DEBT_DEALS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                synchronized (state) {
                    JsonObject debt = MineState.find(service.roadDebts, "dealNo", request.segment(0));
                    if (debt == null) {
                        return Reply.error(StubServer.FAILED, "未查询到该处理单的欠费信息！");
                    }
                    if (debt.has("paid") && debt.get("paid").getAsBoolean()) {
                        return Reply.error(StubServer.FAILED, "该处理单已补交！");
                    }
                    return Reply.ok(debtInfo(debt));
                }
            }
        });

        // JSON RoadDebtOrderInfo {roadDebt, needInvoice, invoiceTitle, obtainType, address}: the
        // order to pay (orderno, totalMoney = the debt in fen).
        server.route("POST", Path.ROAD_DEBT_ORDERS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                JsonObject body = request.json();
                JsonObject roadDebt = body == null || !body.has("roadDebt") || body.get("roadDebt").isJsonNull()
                        ? null : body.getAsJsonObject("roadDebt");
                if (roadDebt == null) {
                    return Reply.error(StubServer.FAILED, "补交信息不全！");
                }
                synchronized (state) {
                    JsonObject debt = MineState.find(service.roadDebts, "dealNo", MineApiText.of(roadDebt, "dealNo"));
                    if (debt == null || (debt.has("paid") && debt.get("paid").getAsBoolean())) {
                        return Reply.error(StubServer.FAILED, "未查询到该处理单的欠费信息！");
                    }
                    if (!debt.get("cardPlateNumber").getAsString().equals(MineApiText.of(roadDebt, "cardPlateNumber"))) {
                        return Reply.error(StubServer.FAILED, "车牌号码与处理单不符！");
                    }
                    long price = debt.get("debtPrice").getAsLong();
                    if (!roadDebt.has("debtPrice") || roadDebt.get("debtPrice").getAsLong() != price) {
                        return Reply.error(StubServer.FAILED, "补交金额与欠费金额不符！");
                    }
                    JsonArray orders = ServiceState.of(service.roadDebtOrders, user.gid);
                    JsonObject order = new JsonObject();
                    String orderNo = service.nextSerial("RD");
                    order.addProperty("id", orders.size() + 1);
                    order.addProperty("orderno", orderNo);
                    order.addProperty("orderstatus", 0);
                    order.addProperty("ordertype", 2);
                    boolean needInvoice = body.has("needInvoice") && body.get("needInvoice").getAsBoolean();
                    order.addProperty("needInvoice", needInvoice);
                    if (needInvoice) {
                        order.addProperty("obtainType", body.has("obtainType") ? body.get("obtainType").getAsInt() : 0);
                        copy(body, order, "invoiceTitle");
                        copy(body, order, "address");
                    }
                    order.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
                    order.add("roadDebt", debtInfo(debt));
                    order.addProperty("totalMoney", price);
                    orders.add(order);
                    ServiceState.PayOrder pay = new ServiceState.PayOrder();
                    pay.orderNo = orderNo;
                    pay.kind = "roadDebt";
                    pay.gid = user.gid;
                    pay.amount = price;
                    service.payOrders.put(orderNo, pay);
                    return Reply.ok(order);
                }
            }
        });

        // page (from 1: RoadDebtListActivity's first page is 0, so it asks for 1 first), size:
        // RoadDebtOrderData {content} of the user's paid orders, newest first.
        server.route("GET", Path.ROAD_DEBT_ORDERS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                int page = Math.max(1, number(request.text("page"), 1));
                int size = Math.max(1, number(request.text("size"), 10));
                synchronized (state) {
                    JsonArray paid = new JsonArray();
                    JsonArray orders = ServiceState.of(service.roadDebtOrders, user.gid);
                    for (int i = orders.size() - 1; i >= 0; i--) {
                        if (orders.get(i).getAsJsonObject().get("orderstatus").getAsInt() != 0) {
                            paid.add(orders.get(i));
                        }
                    }
                    return Reply.ok(Reply.basePageCounts(Reply.page(paid, page - 1, size), paid.size(), page, size));
                }
            }
        });

        // ---- online application ----

        // JSON OrderInfo: checks it before the SMS step.
        server.route("POST", Path.APPOINTMENT_SMS_CODE, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject order = request.json();
                String missing = missing(order);
                if (missing != null) {
                    return Reply.error(ORDER_INCOMPLETE, "信息不全：" + missing);
                }
                synchronized (state) {
                    for (JsonElement car : order.getAsJsonArray("carNumber")) {
                        String plate = MineApiText.of(car.getAsJsonObject(), "car_NO");
                        for (JsonElement e : state.mine.orders) {
                            JsonObject known = e.getAsJsonObject();
                            if (!"deleted".equals(MineApiText.of(known, "status")) && known.has("carNumber")) {
                                for (JsonElement k : known.getAsJsonArray("carNumber")) {
                                    if (plate.equals(MineApiText.of(k.getAsJsonObject(), "car_NO"))) {
                                        return Reply.error(ORDER_REFUSED, "车牌号" + plate + "已有办理中的订单！");
                                    }
                                }
                            }
                        }
                    }
                }
                return Reply.ok("");
            }
        });

        // JSON OrderInfo, header tokenId (the SMS token of the order's mobile): the new order with
        // its order_no; it then shows in the order list (MineState.orders).
        server.route("POST", Path.APPOINTMENT_SEND, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject order = request.json();
                if (missing(order) != null) {
                    return Reply.error(ORDER_INCOMPLETE, "信息不全！");
                }
                String mobile = state.mobileForToken(request.header("tokenId"));
                if (mobile == null || !mobile.equals(MineApiText.of(order, "tel"))) {
                    return Reply.error(MineApi.CODE_INVALID, "验证码失效，请重新获取！");
                }
                StubState.User user = state.userForToken(request.header("authorization"));
                synchronized (state) {
                    order.addProperty("order_no", service.nextSerial("WB"));
                    order.addProperty("id", state.mine.newId());
                    order.addProperty("create_time", System.currentTimeMillis());
                    order.addProperty("status", "new");
                    order.addProperty("audit_info_status", 0);
                    order.addProperty("gid", user == null ? "" : user.gid);
                    order.addProperty("uploadedFiles", 0);
                    state.mine.orders.add(order);
                    JsonObject answer = order.deepCopy();
                    answer.remove("gid");
                    answer.remove("uploadedFiles");
                    return Reply.ok(answer);
                }
            }
        });

        // multipart fileName, channel, myfile: keeps the photo.
        server.route("POST", Path.APPOINTMENT_FILES, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                Map<String, byte[]> parts = multipart(request);
                String fileName = parts.containsKey("fileName") ? new String(parts.get("fileName"), UTF_8) : "";
                byte[] file = parts.get("myfile");
                if (fileName.length() == 0 || file == null || file.length == 0) {
                    return Reply.error(StubServer.FAILED, "上传文件为空！");
                }
                synchronized (state) {
                    service.files.put(fileName, file);
                }
                return Reply.ok(fileName);
            }
        });

        // form orderNo, picType, carNo (driving photos), fileName; header tokenId: records an
        // uploaded photo in the order.
        server.route("POST", Path.APPOINTMENT_IMAGES, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String fileName = request.text("fileName");
                String key = fileName.endsWith(".jpg") ? fileName.substring(0, fileName.length() - 4) : fileName;
                synchronized (state) {
                    JsonObject order = MineState.find(state.mine.orders, "order_no", request.text("orderNo"));
                    String mobile = state.mobileForToken(request.header("tokenId"));
                    if (order == null || mobile == null || !mobile.equals(MineApiText.of(order, "tel"))) {
                        return Reply.error(MineApi.ORDER_NOT_VALID, "订单状态非有效，禁止修改！");
                    }
                    if (!service.files.containsKey(key)) {
                        return Reply.error(StubServer.FAILED, "图片未上传！");
                    }
                    String type = request.text("picType");
                    if ("DRIVING_PHOTO".equals(type)) {
                        for (JsonElement car : order.getAsJsonArray("carNumber")) {
                            if (request.text("carNo").equals(MineApiText.of(car.getAsJsonObject(), "car_NO"))) {
                                car.getAsJsonObject().addProperty("driving_photo", key);
                            }
                        }
                    } else {
                        order.addProperty(type.toLowerCase(), key);
                    }
                    order.addProperty("uploadedFiles", order.get("uploadedFiles").getAsInt() + 1);
                }
                return Reply.ok("");
            }
        });
    }

    // ---- helpers ----

    static final int PASS_NUM = 0, PASS_CASH = 1, STOP_NUM = 2, STOP_CASH = 3, INCOME = 4;

    /** The passages of the user's cards. */
    static List<JsonObject> passagesOf(ServiceState service, StubState.User user) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : service.passages) {
            JsonObject p = e.getAsJsonObject();
            for (StubState.Card card : user.cards) {
                if (card.number().equals(p.get("cardNo").getAsString())) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    /**
     * Per month (yyyyMM, newest first): passage count and fen, parking count and fen, recharge fen
     * of the user's cards, or of one card.
     */
    static Map<String, long[]> monthTotals(StubState state, StubState.User user, StubState.Card only) {
        Map<String, long[]> months = new TreeMap<String, long[]>(java.util.Collections.<String>reverseOrder());
        for (JsonObject p : passagesOf(state.service, user)) {
            if (only != null && !only.number().equals(p.get("cardNo").getAsString())) {
                continue;
            }
            long[] t = month(months, p.get("dealTime").getAsString());
            boolean parking = "2".equals(p.get("provider").getAsString());
            t[parking ? STOP_NUM : PASS_NUM]++;
            t[parking ? STOP_CASH : PASS_CASH] += p.get("amount").getAsLong();
        }
        for (JsonElement e : MineState.of(state.mine.recharges, user.gid)) {
            JsonObject r = e.getAsJsonObject();
            if (only != null && !only.cardNo.equals(MineApiText.of(r, "cardNo"))
                    && !only.number().equals(MineApiText.of(r, "cardNo"))) {
                continue;
            }
            String time = MineApiText.of(r, "operationTime");
            if (time != null && time.length() >= 7) {
                month(months, time)[INCOME] += r.get("amount").getAsLong();
            }
        }
        return months;
    }

    private static long[] month(Map<String, long[]> months, String time) {
        String key = time.substring(0, 4) + time.substring(5, 7);
        long[] t = months.get(key);
        if (t == null) {
            t = new long[6];
            months.put(key, t);
        }
        return t;
    }

    private static JsonObject debtInfo(JsonObject debt) {
        JsonObject info = new JsonObject();
        info.addProperty("id", MineApiText.of(debt, "dealNo"));
        info.addProperty("dealNo", MineApiText.of(debt, "dealNo"));
        info.addProperty("cardPlateNumber", MineApiText.of(debt, "cardPlateNumber"));
        info.addProperty("debtPrice", debt.get("debtPrice").getAsLong());
        info.addProperty("isImport", false);
        return info;
    }

    /** The first required OrderInfo field that is missing, or null. */
    private static String missing(JsonObject order) {
        if (order == null) {
            return "订单";
        }
        String[] required = {"car_username", "transactor", "identity_card", "tel", "address", "payer"};
        for (String key : required) {
            String value = MineApiText.of(order, key);
            if (value == null || value.trim().length() == 0) {
                return key;
            }
        }
        if (!order.has("carNumber") || !order.get("carNumber").isJsonArray() || order.getAsJsonArray("carNumber").size() == 0) {
            return "carNumber";
        }
        for (JsonElement car : order.getAsJsonArray("carNumber")) {
            String plate = MineApiText.of(car.getAsJsonObject(), "car_NO");
            if (plate == null || plate.length() == 0) {
                return "car_NO";
            }
        }
        return null;
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(Request request) {
        Map<String, byte[]> parts = new LinkedHashMap<String, byte[]>();
        String type = request.contentType();
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = type.substring(at + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] body = request.body;
        byte[] delimiter = ("--" + boundary).getBytes(UTF_8);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headStart = pos + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), headStart);
            int next = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, UTF_8);
            int nameAt = head.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
                int dataEnd = next - 2;
                byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                parts.put(name, data);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String yuan(long fen) {
        return new java.math.BigDecimal(fen).movePointLeft(2).setScale(2).toString();
    }

    static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        if (from.has(key) && !from.get(key).isJsonNull()) {
            to.add(key, from.get(key).deepCopy());
        }
    }

    /** Reading a text member that may be absent or null. */
    static final class MineApiText {
        static String of(JsonObject o, String key) {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
        }
    }
}
