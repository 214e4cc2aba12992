package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Accounts.text;
import static server.PlannerServer.JSON;
import static server.PlannerServer.Reply;
import static server.PlannerServer.Request;
import static server.PlannerServer.error;
import static server.PlannerServer.ok;

/**
 * Stand-in for the analytics service, /analytics/api/v1/ (Basic auth with the app's analytics
 * service account): keeps the events the app posts, per route; deletes an acquisition event by id,
 * and forgets a user's events on uuid/invalidate/{userId}.
 */
final class Analytics {

    private final Map<String, List<JsonNode>> events = new LinkedHashMap<>();

    synchronized Reply route(Request request) {
        if (request.is("POST", "uuid", "invalidate", "*")) {
            String userId = request.at(2);
            int removed = 0;
            for (List<JsonNode> list : events.values()) {
                int before = list.size();
                list.removeIf(e -> userId.equals(text(e, "userId")) || userId.equals(text(e, "userTag")));
                removed += before - list.size();
            }
            return ok(removed + " events removed", JSON.getNodeFactory().booleanNode(true));
        }
        if (request.is("DELETE", "acquisition", "*")) {
            List<JsonNode> list = events.getOrDefault("acquisition", new ArrayList<>());
            boolean removed = list.removeIf(e -> request.at(1).equals(text(e, "id")));
            return ok(removed ? "Event deleted" : "No such event", JSON.getNodeFactory().booleanNode(true));
        }
        if (request.method.equals("POST") && !request.path.isEmpty() && request.body != null) {
            List<JsonNode> list = events.computeIfAbsent(String.join("/", request.path), k -> new ArrayList<>());
            if (request.body.isArray()) {
                request.body.forEach(e -> list.add(e.deepCopy()));
            } else {
                list.add(request.body.deepCopy());
            }
            return ok("Recorded", JSON.getNodeFactory().booleanNode(true));
        }
        return error(404, "No route for " + request.method + " " + String.join("/", request.path));
    }
}
