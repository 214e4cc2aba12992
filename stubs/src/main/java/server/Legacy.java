package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static server.Accounts.text;
import static server.PlannerServer.JSON;
import static server.PlannerServer.Reply;
import static server.PlannerServer.Request;
import static server.PlannerServer.error;
import static server.PlannerServer.ok;
import static server.PlannerServer.refused;

/**
 * Stand-in for the backend's legacy v1 services under /planner/v1/api/ (no auth, as the legacy
 * client sends none): checklist and task backup per user, and the reminders the server would push
 * to a device. Each is kept by its uuid as sent.
 */
final class Legacy {

    private final Map<String, Map<String, JsonNode>> checklists = new HashMap<>();
    private final Map<String, Map<String, JsonNode>> tasks = new HashMap<>();
    private final Map<String, JsonNode> reminders = new LinkedHashMap<>();

    boolean handles(Request request) {
        String first = request.at(0);
        return "checklist".equals(first) || "task".equals(first) || "reminder".equals(first);
    }

    Reply route(Request request) {
        if (request.is("POST", "checklist", "user", "*")) {
            return backup(checklists, request.at(2), request.body);
        }
        if (request.is("GET", "checklist", "user", "*")) {
            return ok("Checklists", list(checklists, request.at(2), null));
        }
        if (request.is("POST", "task", "user", "*")) {
            return backup(tasks, request.at(2), request.body);
        }
        if (request.is("GET", "task", "user", "*", "checklist", "*")) {
            return ok("Tasks", list(tasks, request.at(2), request.at(4)));
        }
        if (request.is("POST", "reminder", "task") && request.body != null) {
            reminders.put(text(request.body, "uuid"), request.body.deepCopy());
            return ok("Reminder registered", JSON.getNodeFactory().booleanNode(true));
        }
        if (request.is("PUT", "reminder", "task") && request.body != null) {
            String uuid = text(request.body, "uuid");
            if (!reminders.containsKey(uuid)) {
                return refused("No such reminder", JSON.getNodeFactory().booleanNode(false));
            }
            reminders.put(uuid, request.body.deepCopy());
            return ok("Reminder updated", JSON.getNodeFactory().booleanNode(true));
        }
        if (request.is("DELETE", "reminder", "task", "*")) {
            boolean removed = reminders.remove(request.at(2)) != null;
            return ok(removed ? "Reminder deleted" : "No such reminder", JSON.getNodeFactory().booleanNode(true));
        }
        return error(404, "No route for " + request.method + " " + String.join("/", request.path));
    }

    /** Keeps each item of the batch under its uuid and answers with the first, as the client reads one back. */
    private static Reply backup(Map<String, Map<String, JsonNode>> store, String userUuid, JsonNode batch) {
        if (batch == null || !batch.isArray() || batch.size() == 0) {
            return refused("Nothing to back up", null);
        }
        Map<String, JsonNode> own = store.computeIfAbsent(userUuid, k -> new LinkedHashMap<>());
        for (JsonNode item : batch) {
            own.put(text(item, "uuid"), item.deepCopy());
        }
        return ok(batch.size() + " backed up", batch.get(0).deepCopy());
    }

    private static ArrayNode list(Map<String, Map<String, JsonNode>> store, String userUuid, String checklistUuid) {
        ArrayNode items = JSON.createArrayNode();
        for (JsonNode item : store.getOrDefault(userUuid, new HashMap<>()).values()) {
            if (checklistUuid == null || checklistUuid.equals(text(item, "checklistUuid"))) {
                items.add(item.deepCopy());
            }
        }
        return items;
    }
}
