/*
 * Stand-in for the app's backend, for development and tests: one road event, as a push
 * message's "uri" names it.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MainApi implements StubServer.Routes {

    /**
     * GET /v1/travel/road-events/{id}: one published TrafficStatusInfo of any city. A push "uri"
     * of "travel/road-events/{id}" reaches it from MainActivity (base + "/v1/" + uri), and
     * "v1/travel/road-events/{id}" from TrafficStatusActivity (base + "/" + uri).
     */
    static final String ROAD_EVENTS = "/v1/travel/road-events";

    @Override
    public void register(final StubServer server) {
        final StubState state = server.state();
        server.route("GET", ROAD_EVENTS, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                if (request.segments.size() != 1) {
                    return Reply.error(StubServer.FAILED, "参数错误");
                }
                synchronized (state) {
                    for (StubState.City city : state.cities) {
                        for (JsonElement e : city.roads) {
                            JsonObject event = e.getAsJsonObject();
                            if (request.segment(0).equals(event.get("id").getAsString())
                                    && "PUBLISH".equals(event.get("statusOfRoadNew").getAsString())) {
                                return Reply.ok(event);
                            }
                        }
                    }
                }
                return Reply.error(StubServer.FAILED, "该路况已失效");
            }
        });
    }
}
