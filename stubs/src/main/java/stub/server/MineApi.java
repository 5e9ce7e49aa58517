/*
 * Stand-in for the app's backend, for development and tests: the "mine" endpoints. My ETC cards
 * (list, bind check + bind after an SMS code, unbind, default card) and the card holder's data;
 * invoices for recharges not yet invoiced, invoice titles and postal addresses; appointment orders
 * (by the logged-in user, or by a mobile after an SMS code) and service-hall bookings per car.
 * All answers are computed from StubState (cards, users) and MineState.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.ralvano.etc2mobile.config.ApiUrls.Path;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class MineApi implements StubServer.Routes {

    /** bindEtcCardValidUrl: 1 asks the user to confirm the remark first, then goes on. */
    static final int CONFIRM_FIRST = 1;
    static final int CARD_UNKNOWN = 4101;
    static final int CARD_BOUND = 4103;
    static final int CODE_INVALID = 6003;
    static final int NO_DATA = 4004;
    static final int ORDER_NOT_VALID = 4006;
    static final int SLOT_FULL = 4007;

    @Override
    public void register(final StubServer server) {
        final StubState state = server.state();
        final MineState mine = state.mine;

        // ---- my ETC cards ----

        server.route("GET", Path.ETC_CARDS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                JsonArray list = new JsonArray();
                synchronized (state) {
                    for (StubState.Card card : user.cards) {
                        list.add(cardInfo(card));
                    }
                }
                return Reply.ok(list);
            }
        });

        // etcCardNo: RegistAccountInfo {registTokenId, remark, etcUserInfo}; the SMS code then
        // goes to the holder's mobile (etcUserInfo.mobileNo) through the registration SMS flow.
        server.route("GET", Path.ETC_CARD_BIND_CHECK, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                String number = request.text("etcCardNo");
                synchronized (state) {
                    if (findCard(user, number) != null) {
                        return Reply.error(CARD_BOUND, "该速通卡已绑定到您的账户！");
                    }
                    StubState.Card card = findFree(mine, number);
                    if (card == null) {
                        return Reply.error(CARD_UNKNOWN, "速通卡不存在或已被其他账户绑定！");
                    }
                    String mobile = card.holder.has("mobileNo") ? card.holder.get("mobileNo").getAsString() : "";
                    String token = state.issueToken(mobile);
                    mine.bindTokens.put(token, number);
                    JsonObject info = new JsonObject();
                    info.addProperty("registTokenId", token);
                    info.add("etcUserInfo", card.holder.deepCopy());
                    if (!mobile.equals(user.mobile)) {
                        info.addProperty("remark", "该卡预留手机号与账户手机号不一致，验证码将发送至" + mask(mobile) + "，是否继续？");
                        return Reply.error(CONFIRM_FIRST, "请确认", info);
                    }
                    return Reply.ok(info);
                }
            }
        });

        // messageTokenId (from the SMS check, for the holder's mobile) and registTokenId.
        server.route("GET", Path.ETC_CARD_BIND, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                String registToken = request.param("registTokenId");
                synchronized (state) {
                    String number = registToken == null ? null : mine.bindTokens.get(registToken);
                    String holderMobile = state.mobileForToken(registToken);
                    String smsMobile = state.mobileForToken(request.param("messageTokenId"));
                    if (number == null || smsMobile == null || !smsMobile.equals(holderMobile)) {
                        return Reply.error(CODE_INVALID, "验证码失效，请重新获取！");
                    }
                    StubState.Card card = findFree(mine, number);
                    if (card == null) {
                        return Reply.error(CARD_UNKNOWN, "速通卡不存在或已被其他账户绑定！");
                    }
                    mine.bindTokens.remove(registToken);
                    mine.freeCards.remove(card);
                    card.defaultCard = user.cards.isEmpty();
                    user.cards.add(card);
                }
                return Reply.ok(null);
            }
        });

        server.route("GET", Path.ETC_CARD_UNBIND, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                synchronized (state) {
                    StubState.Card card = findCard(user, request.text("etcCardNo"));
                    if (card == null) {
                        return Reply.error(StubServer.FAILED, "该速通卡未绑定到您的账户！");
                    }
                    user.cards.remove(card);
                    if (card.defaultCard && !user.cards.isEmpty()) {
                        user.cards.get(0).defaultCard = true;
                    }
                    card.defaultCard = false;
                    mine.freeCards.add(card);
                }
                return Reply.ok(null);
            }
        });

        server.route("GET", Path.ETC_CARD_DEFAULT, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                synchronized (state) {
                    StubState.Card chosen = findCard(user, request.text("etcCardNo"));
                    if (chosen == null) {
                        return Reply.error(StubServer.FAILED, "该速通卡未绑定到您的账户！");
                    }
                    for (StubState.Card card : user.cards) {
                        card.defaultCard = card == chosen;
                    }
                }
                return Reply.ok(null);
            }
        });

        // UserBaseInfo of the account: the default card's holder data with account number and
        // low-money line (fen).
        server.route("GET", Path.USER_INFO, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                synchronized (state) {
                    StubState.Card card = user.defaultCard();
                    if (card == null) {
                        return Reply.error(StubServer.FAILED, "还没有绑定速通卡！");
                    }
                    JsonObject info = card.holder.deepCopy();
                    info.addProperty("accountNo", card.accountNo);
                    copy(user.account, info, "userNo");
                    if (user.account.has("lowMoney")) {
                        info.addProperty("lowMoney", user.account.get("lowMoney").getAsString());
                    }
                    return Reply.ok(info);
                }
            }
        });

        // JSON UserBaseInfo (non-null fields) [?lowMoney=fen]: the holder data of every card of
        // the account changes.
        server.route("POST", Path.USER_INFO_UPDATE, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                JsonObject edited = request.json();
                if (edited == null) {
                    return Reply.error(StubServer.FAILED, "请求数据有误");
                }
                synchronized (state) {
                    for (StubState.Card card : user.cards) {
                        for (String key : new String[] {"mobileNo", "billUnit", "userAddress", "postCode", "email"}) {
                            copy(edited, card.holder, key);
                        }
                    }
                    String lowMoney = request.text("lowMoney");
                    if (lowMoney.matches("[0-9]+")) {
                        user.account.addProperty("lowMoney", Long.parseLong(lowMoney));
                    }
                }
                return Reply.ok(null);
            }
        });

        // ---- invoices ----

        // pageIndex, pageSize: InvoiceAskInfo {data: recharges not yet invoiced, total, sum_money (fen)}.
        server.route("GET", Path.INVOICE_RECHARGES, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                int page = number(request.text("pageIndex"), 0);
                int size = Math.max(1, number(request.text("pageSize"), 20));
                synchronized (state) {
                    JsonArray open = openRecharges(mine, user.gid);
                    long sum = 0;
                    for (JsonElement e : open) {
                        sum += e.getAsJsonObject().get("amount").getAsLong();
                    }
                    JsonArray pageItems = new JsonArray();
                    for (int i = page * size; i < Math.min(open.size(), (page + 1) * size); i++) {
                        pageItems.add(rechargeInfo(open.get(i).getAsJsonObject()));
                    }
                    JsonObject info = new JsonObject();
                    info.add("data", pageItems);
                    info.addProperty("total", open.size());
                    info.addProperty("sum_money", String.valueOf(sum));
                    return Reply.ok(info);
                }
            }
        });

        // form paryerName, postAddress, phoneNo, linkMan: one invoice for every recharge not yet
        // invoiced; those recharges then leave the list above.
        server.route("POST", Path.INVOICE_POSTS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                String payer = request.text("paryerName");
                String address = request.text("postAddress");
                if (payer.length() == 0 || address.length() == 0) {
                    return Reply.error(StubServer.FAILED, "发票抬头和邮寄地址不能为空！");
                }
                synchronized (state) {
                    JsonArray open = openRecharges(mine, user.gid);
                    if (open.size() == 0) {
                        return Reply.error(StubServer.FAILED, "没有可开发票的充值记录！");
                    }
                    long sum = 0;
                    JsonArray ids = new JsonArray();
                    String cardNo = null;
                    String accountNo = null;
                    for (JsonElement e : open) {
                        JsonObject recharge = e.getAsJsonObject();
                        sum += recharge.get("amount").getAsLong();
                        ids.add(recharge.get("recordId").getAsString());
                        recharge.addProperty("invoiceStatus", 1);
                        cardNo = recharge.get("cardNo").getAsString();
                        accountNo = recharge.get("accountNo").getAsString();
                    }
                    String id = mine.newId();
                    JsonObject post = new JsonObject();
                    post.addProperty("post_ID", id);
                    post.addProperty("post_SERIAL", "FP" + id);
                    post.addProperty("payer_NAME", payer);
                    post.addProperty("address", address);
                    post.addProperty("telephone_NO", request.text("phoneNo"));
                    post.addProperty("linkman", request.text("linkMan"));
                    post.addProperty("amount", String.valueOf(sum));
                    post.addProperty("register_DATE", String.valueOf(System.currentTimeMillis()));
                    post.addProperty("post_STATUS", 1301);
                    post.addProperty("card_NO", cardNo);
                    post.addProperty("account_NO", accountNo);
                    post.add("recordIds", ids);
                    MineState.of(mine.invoicePosts, user.gid).add(post);
                }
                return Reply.ok(null);
            }
        });

        // ResponseListData<InvoicePostQueryInfo>: {postInfo} per invoice, newest first.
        server.route("GET", Path.INVOICE_POSTS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                JsonArray list = new JsonArray();
                synchronized (state) {
                    JsonArray posts = MineState.of(mine.invoicePosts, user.gid);
                    for (int i = posts.size() - 1; i >= 0; i--) {
                        JsonObject query = new JsonObject();
                        query.add("postInfo", posts.get(i).deepCopy());
                        list.add(query);
                    }
                }
                return Reply.ok(list);
            }
        });

        // form postID: InvoicePostQueryInfo {postInfo, rechargeInfos}.
        server.route("POST", Path.INVOICE_POST_DETAIL, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                synchronized (state) {
                    JsonObject post = MineState.find(MineState.of(mine.invoicePosts, user.gid), "post_ID", request.param("postID"));
                    if (post == null) {
                        return Reply.error(NO_DATA, "没有该邮寄记录！");
                    }
                    JsonArray recharges = new JsonArray();
                    for (JsonElement id : post.getAsJsonArray("recordIds")) {
                        JsonObject recharge = MineState.find(MineState.of(mine.recharges, user.gid), "recordId", id.getAsString());
                        if (recharge != null) {
                            recharges.add(rechargeInfo(recharge));
                        }
                    }
                    JsonObject query = new JsonObject();
                    query.add("postInfo", post.deepCopy());
                    query.add("rechargeInfos", recharges);
                    return Reply.ok(query);
                }
            }
        });

        // .../page/size: InvoiceAndPostInfo {invoiceList: {records}, address: the default address}.
        server.route("GET", Path.INVOICE_TITLES_AND_ADDRESS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                synchronized (state) {
                    JsonObject titles = new JsonObject();
                    titles.add("records", MineState.of(mine.invoiceTitles, user.gid).deepCopy());
                    JsonObject info = new JsonObject();
                    info.add("invoiceList", titles);
                    JsonObject address = MineState.find(MineState.of(mine.addresses, user.gid), "is_default", "true");
                    info.add("address", address == null ? null : address.deepCopy());
                    return Reply.ok(info);
                }
            }
        });

        // JSON InvoiceTitleInfo: a new title (no id) is added, a known id is updated.
        server.route("POST", Path.INVOICE_TITLES, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                JsonObject title = request.json();
                if (title == null || !title.has("title") || title.get("title").getAsString().trim().length() == 0) {
                    return Reply.error(StubServer.FAILED, "发票抬头不能为空！");
                }
                synchronized (state) {
                    JsonObject saved = save(mine, MineState.of(mine.invoiceTitles, user.gid), title, user.gid);
                    return Reply.ok(saved.deepCopy());
                }
            }
        });

        // .../page/size: PostAddressData {records}.
        server.route("GET", Path.ADDRESS_PAGE, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                int page = Math.max(1, number(request.segment(0), 1));
                int size = Math.max(1, number(request.segment(1), 20));
                synchronized (state) {
                    JsonArray all = MineState.of(mine.addresses, user.gid);
                    JsonArray records = new JsonArray();
                    for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                        records.add(all.get(i).deepCopy());
                    }
                    JsonObject data = new JsonObject();
                    data.add("records", records);
                    return Reply.ok(Reply.basePageCounts(data, all.size(), page, size));
                }
            }
        });

        // JSON PostAddressInfo: added (no id) or updated; a default one makes the others not default.
        server.route("POST", Path.ADDRESS_SAVE, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                JsonObject address = request.json();
                if (address == null) {
                    return Reply.error(StubServer.FAILED, "请求数据有误");
                }
                for (String key : new String[] {"address", "postCode", "linkman", "telephoneNo"}) {
                    if (!address.has(key) || address.get(key).isJsonNull() || address.get(key).getAsString().trim().length() == 0) {
                        return Reply.error(StubServer.FAILED, "邮寄地址信息不完整！");
                    }
                }
                if (!address.get("postCode").getAsString().matches("[0-9]{6}")) {
                    return Reply.error(StubServer.FAILED, "邮政编码格式错误！");
                }
                synchronized (state) {
                    JsonArray list = MineState.of(mine.addresses, user.gid);
                    boolean makeDefault = list.size() == 0
                            || (address.has("is_default") && address.get("is_default").getAsBoolean());
                    JsonObject saved = save(mine, list, address, user.gid);
                    if (makeDefault) {
                        for (JsonElement e : list) {
                            e.getAsJsonObject().addProperty("is_default", e == saved);
                        }
                    }
                    return Reply.ok(saved.deepCopy());
                }
            }
        });

        // .../id
        server.route("GET", Path.ADDRESS_DELETE, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                StubState.User user = server.requireUser(request);
                synchronized (state) {
                    JsonArray list = MineState.of(mine.addresses, user.gid);
                    JsonObject address = MineState.find(list, "id", request.segment(0));
                    if (address == null) {
                        return Reply.error(StubServer.FAILED, "邮寄地址不存在！");
                    }
                    list.remove(address);
                    if (address.get("is_default").getAsBoolean() && list.size() > 0) {
                        list.get(0).getAsJsonObject().addProperty("is_default", true);
                    }
                }
                return Reply.ok(null);
            }
        });

        // ---- orders and bookings ----

        // type 0: the logged-in user's orders; type 1: tele's orders, tokenId the SMS token of
        // that mobile. page, size: OrderListInfo {items}.
        server.route("GET", Path.APPOINTMENTS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                int page = Math.max(0, number(request.text("page"), 0));
                int size = Math.max(1, number(request.text("size"), 20));
                String gid = null;
                String tele = null;
                if ("1".equals(request.text("type"))) {
                    tele = request.text("tele");
                    if (!tele.equals(state.mobileForToken(request.param("tokenId")))) {
                        return Reply.error(CODE_INVALID, "验证码失效，请重新获取！");
                    }
                } else {
                    gid = server.requireUser(request).gid;
                }
                synchronized (state) {
                    JsonArray mineOrders = new JsonArray();
                    for (JsonElement e : mine.orders) {
                        JsonObject order = e.getAsJsonObject();
                        if (isDeleted(order)) {
                            continue;
                        }
                        if (gid != null ? gid.equals(text(order, "gid")) : tele.equals(text(order, "tel"))) {
                            mineOrders.add(order);
                        }
                    }
                    // pages are counted from 1; 0 stands for the first page too
                    int first = Math.max(0, page - 1) * size;
                    JsonArray items = new JsonArray();
                    for (int i = first; i < Math.min(mineOrders.size(), first + size); i++) {
                        items.add(withBookings(mine, mineOrders.get(i).getAsJsonObject()));
                    }
                    JsonObject data = new JsonObject();
                    data.add("items", items);
                    return Reply.ok(data);
                }
            }
        });

        // form tokenId, orderNo: the order is deleted (an order already deleted: 4006).
        server.route("POST", Path.APPOINTMENT_STATUS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                synchronized (state) {
                    JsonObject order = ownOrder(server, mine, request, request.param("orderNo"), request.param("tokenId"));
                    if (order == null || isDeleted(order)) {
                        return Reply.error(ORDER_NOT_VALID, "订单状态非有效，禁止修改！");
                    }
                    order.addProperty("status", "deleted");
                }
                return Reply.ok(null);
            }
        });

        // form tokenId, orderNo: an unsubmitted or refused order goes to review (审核中, 3).
        server.route("POST", Path.APPOINTMENT_SUBMIT, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                synchronized (state) {
                    JsonObject order = ownOrder(server, mine, request, request.param("orderNo"), request.param("tokenId"));
                    if (order == null || isDeleted(order)) {
                        return Reply.error(ORDER_NOT_VALID, "订单状态非有效，禁止修改！");
                    }
                    int status = order.get("audit_info_status").getAsInt();
                    if (status != 0 && status != 2) {
                        return Reply.error(ORDER_NOT_VALID, "订单状态非有效，禁止修改！");
                    }
                    order.addProperty("audit_info_status", 3);
                }
                return Reply.ok(null);
            }
        });

        server.route("GET", Path.BOOKING_HALLS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                synchronized (state) {
                    return Reply.ok(mine.halls.deepCopy());
                }
            }
        });

        // header tokenId; businessHallId, bookTime (yyyy-MM-dd): BookRuleInfo with the places
        // used that day.
        server.route("GET", Path.BOOKING_RULES, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String day = request.text("bookTime");
                long dayStart = day(day);
                synchronized (state) {
                    JsonObject rule = MineState.find(mine.bookRules, "bussinessHallId", request.param("businessHallId"));
                    if (rule == null || dayStart < 0) {
                        return Reply.error(NO_DATA, "没有可预约信息！");
                    }
                    JsonObject info = rule.deepCopy();
                    for (JsonElement e : info.getAsJsonArray("detail")) {
                        JsonObject detail = e.getAsJsonObject();
                        detail.addProperty("used", used(mine, detail.get("id").getAsString(), dayStart));
                    }
                    return Reply.ok(info);
                }
            }
        });

        // headers tokenId, orderNo; JSON {from, bookTime, content (car number), bookRuleId,
        // bookRuleDetailId, bookHallId}: BookResultInfo; 4007 when the slot is full that day.
        server.route("POST", Path.BOOKING_SAVE, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject body = request.json();
                if (body == null) {
                    return Reply.error(StubServer.FAILED, "请求数据有误");
                }
                synchronized (state) {
                    JsonObject order = ownOrder(server, mine, request, request.header("orderNo"), request.header("tokenId"));
                    if (order == null || isDeleted(order) || order.get("audit_info_status").getAsInt() != 1) {
                        return Reply.error(ORDER_NOT_VALID, "订单状态非有效，禁止修改！");
                    }
                    String car = text(body, "content");
                    if (car == null || findCar(order, car) == null) {
                        return Reply.error(StubServer.FAILED, "订单中没有该车辆！");
                    }
                    long dayStart = day(text(body, "bookTime"));
                    JsonObject rule = MineState.find(mine.bookRules, "id", text(body, "bookRuleId"));
                    JsonObject detail = rule == null ? null
                            : MineState.find(rule.getAsJsonArray("detail"), "id", text(body, "bookRuleDetailId"));
                    if (detail == null || dayStart < 0 || !rule.get("bussinessHallId").getAsString().equals(text(body, "bookHallId"))) {
                        return Reply.error(NO_DATA, "没有可预约信息！");
                    }
                    if (used(mine, detail.get("id").getAsString(), dayStart) >= detail.get("available").getAsInt()) {
                        return Reply.error(SLOT_FULL, "预约名额已满！");
                    }
                    JsonObject hall = MineState.find(mine.halls, "id", text(body, "bookHallId"));
                    JsonObject booking = new JsonObject();
                    booking.addProperty("id", mine.newId());
                    booking.addProperty("bookHallId", text(body, "bookHallId"));
                    booking.addProperty("bookHallName", hall == null ? "" : text(hall, "name"));
                    booking.addProperty("bookRuleId", text(body, "bookRuleId"));
                    booking.addProperty("bookRuleDetailId", detail.get("id").getAsString());
                    booking.addProperty("bookTime", dayStart);
                    booking.addProperty("timeSlot", text(detail, "start") + "-" + text(detail, "end"));
                    booking.addProperty("from", text(body, "from"));
                    booking.addProperty("content", car);
                    booking.addProperty("orderNo", text(order, "order_no"));
                    booking.addProperty("status", 0);
                    booking.addProperty("updatetime", StubServer.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    mine.bookings.add(booking);
                    return Reply.ok(booking.deepCopy());
                }
            }
        });

        // header tokenId; bookResultId, orderNo
        server.route("GET", Path.BOOKING_CANCEL, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                synchronized (state) {
                    JsonObject order = ownOrder(server, mine, request, request.param("orderNo"), request.header("tokenId"));
                    JsonObject booking = MineState.find(mine.bookings, "id", request.param("bookResultId"));
                    if (order == null || booking == null || booking.get("status").getAsInt() != 0
                            || !text(order, "order_no").equals(text(booking, "orderNo"))) {
                        return Reply.error(StubServer.FAILED, "预约记录不存在！");
                    }
                    booking.addProperty("status", 3);
                }
                return Reply.ok(null);
            }
        });
    }

    // ---- helpers ----

    private static JsonObject cardInfo(StubState.Card card) {
        JsonObject o = new JsonObject();
        o.addProperty("cardNo", card.cardNo);
        o.addProperty("cardNetNo", card.cardNetNo);
        o.addProperty("accountNo", card.accountNo);
        o.addProperty("balance", card.balance);
        o.addProperty("defaultCard", card.defaultCard);
        return o;
    }

    private static StubState.Card findCard(StubState.User user, String number) {
        for (StubState.Card card : user.cards) {
            if (card.number().equals(number)) {
                return card;
            }
        }
        return null;
    }

    private static StubState.Card findFree(MineState mine, String number) {
        for (StubState.Card card : mine.freeCards) {
            if (card.number().equals(number)) {
                return card;
            }
        }
        return null;
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        if (from.has(key) && !from.get(key).isJsonNull()) {
            to.add(key, from.get(key).deepCopy());
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonArray openRecharges(MineState mine, String gid) {
        JsonArray open = new JsonArray();
        for (JsonElement e : MineState.of(mine.recharges, gid)) {
            if (e.getAsJsonObject().get("invoiceStatus").getAsInt() == 0) {
                open.add(e);
            }
        }
        return open;
    }

    /** Adds a record without an id (giving it one), or replaces the fields of the known one. */
    private static JsonObject save(MineState mine, JsonArray list, JsonObject record, String gid) {
        JsonObject known = MineState.find(list, "id", text(record, "id"));
        if (known == null) {
            known = new JsonObject();
            known.addProperty("id", mine.newId());
            known.addProperty("registeDate", StubServer.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            list.add(known);
        }
        for (String key : record.keySet()) {
            if (!key.equals("id") && !record.get(key).isJsonNull()) {
                known.add(key, record.get(key).deepCopy());
            }
        }
        known.addProperty("gid", gid);
        if (!known.has("is_default")) {
            known.addProperty("is_default", false);
        }
        return known;
    }

    private static boolean isDeleted(JsonObject order) {
        return "deleted".equals(text(order, "status"));
    }

    /**
     * The order, if the request may act on it: the logged-in user's own, or one whose tel is the
     * mobile the SMS token stands for.
     */
    private static JsonObject ownOrder(StubServer server, MineState mine, Request request, String orderNo, String token) {
        JsonObject order = MineState.find(mine.orders, "order_no", orderNo);
        if (order == null) {
            return null;
        }
        StubState.User user = server.state().userForToken(request.header("authorization"));
        if (user != null && user.gid.equals(text(order, "gid"))) {
            return order;
        }
        String mobile = server.state().mobileForToken(token);
        if (mobile != null && mobile.equals(text(order, "tel"))) {
            return order;
        }
        if (user == null && mobile == null) {
            throw new StubServer.Refusal(CODE_INVALID, "验证码失效，请重新获取！");
        }
        return null;
    }

    private static JsonObject findCar(JsonObject order, String carNo) {
        return MineState.find(order.getAsJsonArray("carNumber"), "car_NO", carNo);
    }

    /** A copy of the order whose cars carry their current booking (bookResult). */
    private static JsonObject withBookings(MineState mine, JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.remove("gid");
        for (JsonElement e : copy.getAsJsonArray("carNumber")) {
            JsonObject car = e.getAsJsonObject();
            car.add("bookResult", null);
            for (JsonElement b : mine.bookings) {
                JsonObject booking = b.getAsJsonObject();
                if (booking.get("status").getAsInt() == 0 && text(order, "order_no").equals(text(booking, "orderNo"))
                        && text(car, "car_NO").equals(text(booking, "content"))) {
                    car.add("bookResult", booking.deepCopy());
                }
            }
        }
        return copy;
    }

    private static int used(MineState mine, String detailId, long dayStart) {
        int used = 0;
        for (JsonElement e : mine.bookings) {
            JsonObject booking = e.getAsJsonObject();
            if (booking.get("status").getAsInt() == 0 && detailId.equals(text(booking, "bookRuleDetailId"))
                    && booking.get("bookTime").getAsLong() == dayStart) {
                used++;
            }
        }
        return used;
    }

    /** A recharge as the app reads it: operationTime in milliseconds (state keeps "yyyy-MM-dd HH:mm:ss"). */
    private static JsonObject rechargeInfo(JsonObject recharge) {
        JsonObject info = recharge.deepCopy();
        String time = text(recharge, "operationTime");
        if (time != null && !time.matches("[0-9]+")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                info.addProperty("operationTime", String.valueOf(format.parse(time).getTime()));
            } catch (ParseException e) {
                // left as it is
            }
        }
        return info;
    }

    /** Midnight of a yyyy-MM-dd day in this machine's zone, or -1. */
    private static long day(String text) {
        if (text == null || !text.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}")) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
