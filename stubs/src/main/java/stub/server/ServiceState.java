/*
 * Stand-in for the app's backend, for development and tests: the state of the service endpoints
 * (ServiceApi, PayApi): passage records, road debts and their orders, payment orders, uploaded
 * application photos and the purse (圈存) state of the cards. Seeded from the "service" object of
 * seed.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceState {

    /**
     * Passage and parking records: cardNo (20 digits), dealTime and chargeTime
     * ("yyyy-MM-dd HH:mm:ss"), amount (fen), provider ("1" passage, "2" parking), plazaID,
     * enPlazaID, providerName.
     */
    public JsonArray passages = new JsonArray();
    /** Road debts by deal number: dealNo, cardPlateNumber, debtPrice (fen); "paid" once paid. */
    public JsonArray roadDebts = new JsonArray();
    /** RoadDebtOrderInfo records by user gid. */
    public Map<String, JsonArray> roadDebtOrders = new HashMap<String, JsonArray>();
    /** Payment orders by order number. */
    public Map<String, PayOrder> payOrders = new HashMap<String, PayOrder>();
    /** Uploaded application photos by file name (without ".jpg"). */
    public Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** Purse state by the card's 20-digit number. */
    public Map<String, Purse> purses = new HashMap<String, Purse>();
    /** Whether the stand-in Alipay page answers paid; unpaid unless a test sets it. */
    public boolean alipayAnswersPaid;

    private transient int serial = 1000;

    /** A payment order: a recharge of a card or the payment of a road-debt order. */
    public static class PayOrder {
        public String orderNo;
        /** "recharge" or "roadDebt". */
        public String kind;
        public String gid;
        /** The 20-digit card number of a recharge. */
        public String cardNumber;
        public long amount;
        public String channel;
        public boolean paid;
    }

    /**
     * What the backend knows of a card's electronic purse: money paid but not yet loaded
     * (pending), and the load whose MAC2 was issued last (to be confirmed by notifyPurseUrl).
     */
    public static class Purse {
        /** Paid and not yet loaded, in fen (amount2 of purseCardInfoUrl). */
        public long pending;
        /** A load that got its MAC2 but was not confirmed, to load again (amount1). */
        public long unconfirmed;
        /** Balance before and amount of the load with an issued MAC2 and no notification. */
        public long issuedBefore = -1;
        public long issuedAmount;
        /** The loads confirmed so far: {amount, balance, time}. */
        public List<JsonObject> loads = new ArrayList<JsonObject>();
    }

    synchronized String nextSerial(String prefix) {
        return prefix + StubServer.format(System.currentTimeMillis(), "yyyyMMddHHmmss") + (++serial);
    }

    synchronized Purse purse(String cardNumber) {
        Purse purse = purses.get(cardNumber);
        if (purse == null) {
            purse = new Purse();
            purses.put(cardNumber, purse);
        }
        return purse;
    }

    static JsonArray of(Map<String, JsonArray> map, String key) {
        JsonArray list = map.get(key);
        if (list == null) {
            list = new JsonArray();
            map.put(key, list);
        }
        return list;
    }
}
