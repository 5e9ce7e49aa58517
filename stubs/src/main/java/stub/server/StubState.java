/*
 * Stand-in for the app's backend, for development and tests: its in-memory state, seeded from
 * /stub/seed.json at start.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The seeded data (public fields, read and changed by handlers and tests) and what requests add
 * to it: login tokens, SMS codes, flow tokens and device registrations. Gson fills the seeded
 * fields from the seed file; the transient ones start empty.
 */
public class StubState {

    public static final long TOKEN_LIFETIME_MS = 2 * 60 * 60 * 1000L;
    public static final long SMS_CODE_LIFETIME_MS = 5 * 60 * 1000L;

    /** checkSmsCode results. */
    public static final int SMS_OK = 0;
    public static final int SMS_EXPIRED = 1;
    public static final int SMS_WRONG = 2;

    // ---- seeded ----

    public List<User> users = new ArrayList<User>();
    /** AdvertListData groups; the enabled one (status 1) is served. */
    public JsonArray adverts = new JsonArray();
    /** The latest version (AppInfo). */
    public JsonObject appVersion = new JsonObject();
    /** The latest installation package's content (a stand-in, not a real APK). */
    public String appPackage = "";
    public List<City> cities = new ArrayList<City>();
    /** OaBranchInfo list. */
    public JsonArray serviceBranches = new JsonArray();
    /** CooperationBranchInfo list. */
    public JsonArray cooperationHalls = new JsonArray();
    /** When serviceBranches / cooperationHalls last changed (ms), sent as Last-Modified. */
    public long serviceBranchesModified;
    public long cooperationHallsModified;
    /** The notice shown above the service branches (sent Base64 in the declare header). */
    public String branchDeclare = "";
    /** Push messages (MessageInfo). */
    public JsonArray messages = new JsonArray();
    /** Web pages by name (help, product, convenience, nfcHelp). */
    public Map<String, String> pages = new HashMap<String, String>();
    /** Files under /static/, by the path after it. */
    public Map<String, StaticFile> files = new HashMap<String, StaticFile>();
    /** Cards not yet bound, invoices, addresses, orders and bookings (MineApi). */
    public MineState mine = new MineState();
    public ServiceState service = new ServiceState();
    /** Issued ETC cards that no app account holds yet (holder.userType 1 personal, 2 unit). */
    public List<Card> freeCards = new ArrayList<Card>();

    // ---- added by requests ----

    private final transient Map<String, Session> sessions = new HashMap<String, Session>();
    private final transient Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    private final transient Map<String, String> tokenMobiles = new HashMap<String, String>();
    private final transient Map<String, String> deviceCities = new HashMap<String, String>();
    private final transient Random random = new Random();
    /** Feedback received (the suggestion endpoint's JSON bodies). */
    public final transient List<JsonObject> suggestions = new ArrayList<JsonObject>();

    public static class User {
        public String gid;
        public String userName;
        public String password;
        public String mobile;
        /** 1 personal, 2 unit. */
        public int userType;
        /** Whether the mobile number also works as the login name. */
        public boolean allowMobileLogin;
        /** AccountInfo2 fields of the ETC account, other than mainCardNo and balance. */
        public JsonObject account = new JsonObject();
        public List<Card> cards = new ArrayList<Card>();

        /** The default card, else the first, else null. */
        public Card defaultCard() {
            for (Card card : cards) {
                if (card.defaultCard) {
                    return card;
                }
            }
            return cards.isEmpty() ? null : cards.get(0);
        }

        /** The AccountInfo the app keeps in its session (login reply's principal attributes). */
        public JsonObject attributes() {
            JsonObject o = new JsonObject();
            o.addProperty("gid", gid);
            o.addProperty("mobile", mobile);
            o.addProperty("userName", userName);
            o.addProperty("userType", userType);
            o.addProperty("allowMobileLogin", allowMobileLogin);
            return o;
        }
    }

    /** An ETC card; its printed 20-digit number is cardNetNo + cardNo, as the app joins them. */
    public static class Card {
        /** The network's code, "1101". */
        public String cardNetNo;
        /** The 16 digits after cardNetNo. */
        public String cardNo;
        public String accountNo;
        /** Balance in fen (分). */
        public long balance;
        public boolean defaultCard;
        /** Card-holder data (CustomerInfo fields). */
        public JsonObject holder = new JsonObject();

        /** The 20-digit number printed on the card. */
        public String number() {
            return cardNetNo + cardNo;
        }
    }

    public static class City {
        public String cityId;
        public String areaId;
        public String name;
        /** WeatherInfo without the publish time f.f.f0, which is set per request. */
        public JsonObject weather;
        /** area (RestrictAreaInfo) and rules: weekday (1 = Monday .. 7) to "1;6"-style text. */
        public JsonObject restrict;
        /** TrafficStatusInfo list; only PUBLISH ones are served. */
        public JsonArray roads = new JsonArray();
    }

    public static class StaticFile {
        public String type;
        /** Either text or base64 holds the content. */
        public String text;
        public String base64;
    }

    public static class Session {
        public final String token;
        public final User user;
        public long expiresAt;

        Session(String token, User user, long expiresAt) {
            this.token = token;
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    private static class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** Reads /stub/seed.json from the class path. */
    public static StubState fromSeed() throws IOException {
        InputStream in = StubState.class.getResourceAsStream("/stub/seed.json");
        if (in == null) {
            throw new IOException("/stub/seed.json is not on the class path");
        }
        Reader reader = new InputStreamReader(in, Charset.forName("UTF-8"));
        try {
            return Reply.GSON.fromJson(reader, StubState.class);
        } finally {
            reader.close();
        }
    }

    // ---- users and login ----

    public synchronized User findUser(String userName) {
        for (User user : users) {
            if (user.userName.equals(userName)) {
                return user;
            }
        }
        return null;
    }

    /** The user a login name stands for: the user name, or the mobile if it may log in. */
    public synchronized User findLoginUser(String loginName) {
        for (User user : users) {
            if (user.userName.equals(loginName)
                    || (user.allowMobileLogin && loginName.equals(user.mobile))) {
                return user;
            }
        }
        return null;
    }

    /** Issues a new login token (st) for the user. */
    public synchronized Session login(User user) {
        String token = "ST-" + UUID.randomUUID().toString().replace("-", "");
        Session session = new Session(token, user, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        sessions.put(token, session);
        return session;
    }

    /** The user of a token that is known and not expired, else null. */
    public synchronized User userForToken(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.expiresAt <= System.currentTimeMillis()) {
            return null;
        }
        return session.user;
    }

    /** Makes every token issued so far expired (the app then gets 6002 and logs in again). */
    public synchronized void expireTokens() {
        for (Session session : sessions.values()) {
            session.expiresAt = 0;
        }
    }

    // ---- SMS codes and flow tokens ----

    /** Issues a new 6-digit code to a mobile; it replaces the one before. */
    public synchronized String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new SmsCode(code, System.currentTimeMillis() + SMS_CODE_LIFETIME_MS));
        return code;
    }

    /** The last code issued to a mobile and not yet used, or null. */
    public synchronized String lastSmsCode(String mobile) {
        SmsCode sms = smsCodes.get(mobile);
        return sms == null ? null : sms.code;
    }

    /** SMS_OK (the code is then used up), SMS_EXPIRED (none or too old) or SMS_WRONG. */
    public synchronized int checkSmsCode(String mobile, String code) {
        SmsCode sms = smsCodes.get(mobile);
        if (sms == null || sms.expiresAt <= System.currentTimeMillis()) {
            return SMS_EXPIRED;
        }
        if (!sms.code.equals(code)) {
            return SMS_WRONG;
        }
        smsCodes.remove(mobile);
        return SMS_OK;
    }

    /**
     * Issues a token that stands for a mobile in a multi-step flow (registTokenId,
     * passwordToken, messagetokenId, smsToken).
     */
    public synchronized String issueToken(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokenMobiles.put(token, mobile);
        return token;
    }

    /** The mobile a flow token stands for, or null. */
    public synchronized String mobileForToken(String token) {
        return token == null ? null : tokenMobiles.get(token);
    }

    /** Uses up a flow token: it stands for no mobile any more. */
    public synchronized void dropToken(String token) {
        tokenMobiles.remove(token);
    }

    // ---- travel ----

    public synchronized City city(String cityId) {
        for (City city : cities) {
            if (city.cityId.equals(cityId)) {
                return city;
            }
        }
        return null;
    }

    public synchronized void registerDevice(String deviceKey, String cityId) {
        deviceCities.put(deviceKey, cityId);
    }

    /** The city a device last registered, or null. */
    public synchronized String deviceCity(String deviceKey) {
        return deviceCities.get(deviceKey);
    }
}
