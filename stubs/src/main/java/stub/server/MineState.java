/*
 * Stand-in for the app's backend, for development and tests: the state of the "mine" endpoints
 * (MineApi): cards not yet bound, recharges and invoices, invoice titles, postal addresses,
 * appointment orders and service-hall bookings. Seeded from the "mine" object of seed.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineState {

    /** Cards that exist but no user has bound; binding moves one into the user's cards. */
    public List<StubState.Card> freeCards = new ArrayList<StubState.Card>();
    /** InvoiceAskRechargeInfo records by user gid; invoiceStatus 0 = not yet invoiced. */
    public Map<String, JsonArray> recharges = new HashMap<String, JsonArray>();
    /** InvoicePostInfo records by user gid, with "recordIds" of the recharges they cover. */
    public Map<String, JsonArray> invoicePosts = new HashMap<String, JsonArray>();
    /** InvoiceTitleInfo records by user gid. */
    public Map<String, JsonArray> invoiceTitles = new HashMap<String, JsonArray>();
    /** PostAddressInfo records by user gid. */
    public Map<String, JsonArray> addresses = new HashMap<String, JsonArray>();
    /** OrderInfo records; "gid" is the owner (may be empty), "tel" the applicant's mobile. */
    public JsonArray orders = new JsonArray();
    /** BusinessHall records. */
    public JsonArray halls = new JsonArray();
    /** BookRuleInfo records (bussinessHallId, detail[{id,start,end,available}]); "used" is counted. */
    public JsonArray bookRules = new JsonArray();
    /** BookResultInfo records made so far; status 0 booked, 3 cancelled. */
    public JsonArray bookings = new JsonArray();

    /** registTokenId of a bind check to the card number it was issued for. */
    final transient Map<String, String> bindTokens = new HashMap<String, String>();
    private transient int nextId = 1000;

    synchronized String newId() {
        return String.valueOf(++nextId) + Long.toString(System.nanoTime() % 100000);
    }

    static JsonArray of(Map<String, JsonArray> map, String gid) {
        JsonArray list = map.get(gid);
        if (list == null) {
            list = new JsonArray();
            map.put(gid, list);
        }
        return list;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }
}
