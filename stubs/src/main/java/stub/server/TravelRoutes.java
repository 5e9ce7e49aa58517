/*
 * Stand-in for the app's backend, for development and tests: weather and driving restrictions,
 * road events, and the device's city for push messages.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.ralvano.etc2mobile.config.ApiUrls.Path;

import java.util.Calendar;

class TravelRoutes implements StubServer.Routes {

    /** Days of restrictions sent ahead, today included. */
    private static final int RESTRICT_DAYS = 7;

    @Override
    public void register(final StubServer server) {
        final StubState state = server.state();

        // GET .../{areaId}/{cityId}: WeatherRestrictInfo {o: weather, r: restrictions, t: now}.
        server.route("GET", Path.WEATHER_RESTRICT, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                if (request.segments.size() != 2) {
                    return Reply.error(StubServer.FAILED, "参数错误");
                }
                StubState.City city = state.city(request.segment(1));
                if (city == null || city.weather == null) {
                    return Reply.error(StubServer.FAILED, "暂无该城市的天气数据");
                }
                Calendar now = Calendar.getInstance();
                JsonObject weather = city.weather.deepCopy();
                weather.getAsJsonObject("f").getAsJsonObject("f").addProperty("f0", StubServer.format(now.getTimeInMillis(), "yyyyMMddHHmm"));
                JsonObject data = new JsonObject();
                data.add("o", weather);
                data.add("r", restrictions(city, now));
                data.addProperty("t", String.valueOf(now.getTimeInMillis()));
                return Reply.ok(data);
            }
        });

        // GET .../{cityId}: TrafficStatusData, the city's published events, pinned ones first.
        server.route("GET", Path.ROADS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                if (request.segments.size() != 1) {
                    return Reply.error(StubServer.FAILED, "参数错误");
                }
                StubState.City city = state.city(request.segment(0));
                JsonArray events = new JsonArray();
                if (city != null) {
                    for (boolean top : new boolean[] {true, false}) {
                        for (JsonElement e : city.roads) {
                            JsonObject event = e.getAsJsonObject();
                            if ("PUBLISH".equals(string(event, "statusOfRoadNew"))
                                    && top == "true".equals(string(event, "isTop"))) {
                                events.add(event);
                            }
                        }
                    }
                }
                return Reply.ok(Reply.page(events, 0, 20));
            }
        });

        // GET ...{deviceKey}/{cityId}: remembers the device's city.
        server.route("GET", Path.PUSH_DEVICES, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                if (request.segments.size() != 2) {
                    return Reply.error(StubServer.FAILED, "参数错误");
                }
                state.registerDevice(request.segment(0), request.segment(1));
                return Reply.ok(null);
            }
        });
    }

    /**
     * RestrictInfo for the next days: one entry per day that has a rule for its weekday, with
     * day as milliseconds (noon of that day).
     */
    private static JsonObject restrictions(StubState.City city, Calendar now) {
        JsonObject r = new JsonObject();
        r.addProperty("id", city.areaId);
        JsonArray list = new JsonArray();
        if (city.restrict != null) {
            JsonObject rules = city.restrict.getAsJsonObject("rules");
            Calendar day = (Calendar) now.clone();
            day.set(Calendar.HOUR_OF_DAY, 12);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            for (int i = 0; i < RESTRICT_DAYS; i++) {
                // Calendar counts Sunday as 1; the rules count Monday as 1 and Sunday as 7.
                String weekday = String.valueOf((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
                if (rules.has(weekday)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", city.areaId + "-" + StubServer.format(day.getTimeInMillis(), "yyyyMMdd"));
                    entry.addProperty("day", String.valueOf(day.getTimeInMillis()));
                    entry.addProperty("restrict", rules.get(weekday).getAsString());
                    entry.add("area", city.restrict.get("area"));
                    list.add(entry);
                    if (i == 0) {
                        r.add("restrictCarNo", entry);
                    }
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        r.add("restrictList", list);
        return r;
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
