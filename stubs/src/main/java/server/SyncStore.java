package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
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
 * Stand-in for the backend's sync services, /tasks|habits|finance|wellness/v1/api/sync/: one store
 * per resource type and account, keyed by the resource's androidId or iosUuid, holding the JSON
 * the app sent and giving it back unchanged; and the synchronization ledger, which answers each
 * update the app reports with advice and lists what changed or went since a client last asked.
 */
final class SyncStore {

    /** A resource type: its service, path root, which id keys it, and its ledger object types. */
    static final class Kind {
        final String service;
        final String root;
        final boolean androidKeyed;
        final String[] objectTypes;

        Kind(String service, String root, boolean androidKeyed, String... objectTypes) {
            this.service = service;
            this.root = root;
            this.androidKeyed = androidKeyed;
            this.objectTypes = objectTypes;
        }

        String key(JsonNode resource) {
            return androidKeyed ? Long.toString(resource.path("androidId").asLong(-1)) : text(resource, "iosUuid");
        }
    }

    /** Longer roots first, so "budget/expense" is found before "budget". */
    static final Kind[] KINDS = {
            new Kind("tasks", "task", false, "Task_obj"),
            new Kind("tasks", "list", false, "Task_List_obj"),
            new Kind("habits", "habit/progress", true, "Habit_Progress_obj"),
            new Kind("habits", "habit", true, "Habit_obj"),
            new Kind("habits", "reminder", true, "Habit_Reminder_obj"),
            new Kind("wellness", "journal", true, "Journal_obj_type"),
            new Kind("finance", "budget/expense", true, "Budget_Expense_Entry_obj"),
            new Kind("finance", "budget", true, "Budget_Entry_obj"),
            new Kind("finance", "entry", true, "Income_Expense_Entry_obj"),
            new Kind("finance", "savings/transaction", true, "Savings_Transaction_obj"),
            new Kind("finance", "savings", false, "Savings_Entry_obj"),
            new Kind("finance", "lending/account", false, "lending_account_obj"),
            new Kind("finance", "loans/account", false, "Borrowing_account_obj"),
            new Kind("finance", "credit/payment", false, "Credit_repayment_transaction_obj"),
    };

    /** One stored resource and the change that last touched it. */
    private static final class Stored {
        ObjectNode resource;
        long changed;
        String lastDevice = "";
        String lastOperationTime = "";
    }

    /** Per account and kind: resources by key, and keys deleted (with the change number). */
    private static final class Bucket {
        final Map<String, Stored> resources = new LinkedHashMap<>();
        final Map<String, Long> deleted = new LinkedHashMap<>();
    }

    private final Map<String, Bucket> buckets = new HashMap<>();
    private final Map<String, Long> cursors = new HashMap<>();
    private final Map<String, List<JsonNode>> ledger = new HashMap<>();
    private long changes;

    private Bucket bucket(ObjectNode user, Kind kind) {
        return buckets.computeIfAbsent(user.path("email").asText() + "|" + kind.root, k -> new Bucket());
    }

    synchronized Reply route(String service, ObjectNode user, Request request) {
        if (request.is("POST", "ledger")) {
            return ledgerUpdate(service, user, request.body);
        }
        if (request.is("GET", "ledger", "*", "resource-type", "*", "owner", "*")) {
            if (!ownUuid(user, request.at(5))) {
                return notYours();
            }
            Kind kind = kindOfObjectType(service, request.at(3));
            if (kind == null) {
                return error(404, "Unknown resource type " + request.at(3));
            }
            if (request.at(1).equals("updated")) {
                return ok("Updated since last asked", changedSince(user, kind, request.client, false));
            }
            if (request.at(1).equals("deleted")) {
                return ok("Deleted since last asked", changedSince(user, kind, request.client, true));
            }
        }
        String joined = String.join("/", request.path);
        for (Kind kind : KINDS) {
            if (!kind.service.equals(service)) {
                continue;
            }
            if (joined.equals(kind.root)) {
                return request.method.equals("PUT") ? put(user, kind, request.body) : error(405, "Method not allowed");
            }
            if (!joined.startsWith(kind.root + "/")) {
                continue;
            }
            String[] tail = joined.substring(kind.root.length() + 1).split("/");
            if (tail.length == 2 && (tail[0].equals("android") || tail[0].equals("ios"))) {
                if (request.method.equals("GET")) {
                    return get(user, kind, tail[1]);
                }
                if (request.method.equals("DELETE")) {
                    return delete(user, kind, tail[1]);
                }
            }
            boolean bulk = (tail.length == 3 && tail[1].equals("user")) || (tail.length == 2 && tail[0].equals("user"));
            if (bulk && request.method.equals("POST")) {
                return ownUuid(user, tail[tail.length - 1]) ? upload(user, kind, request.body) : notYours();
            }
            if (tail.length == 1 && request.method.equals("GET")) {
                return ownUuid(user, tail[0]) ? list(user, kind) : notYours();
            }
        }
        return error(404, "No route for " + request.method + " " + service + "/" + joined);
    }

    private static boolean ownUuid(ObjectNode user, String uuid) {
        return user.path("uuid").asText().equals(uuid);
    }

    private static Reply notYours() {
        return error(403, "The user uuid in the path is not the signed-in account's");
    }

    private Reply list(ObjectNode user, Kind kind) {
        ArrayNode data = JSON.createArrayNode();
        for (Stored stored : bucket(user, kind).resources.values()) {
            data.add(stored.resource.deepCopy());
        }
        return ok(data.size() + " stored", data);
    }

    private Reply upload(ObjectNode user, Kind kind, JsonNode body) {
        if (body == null || !body.isArray()) {
            throw new IllegalArgumentException("a JSON array of resources is expected");
        }
        Bucket bucket = bucket(user, kind);
        ArrayNode advice = JSON.createArrayNode();
        for (JsonNode resource : body) {
            String key = kind.key(resource);
            if (bucket.deleted.containsKey(key)) {
                // Deleted on the server (by another device): the uploader drops its copy too.
                advice.add(advice(kind, resource, "delete_local"));
                continue;
            }
            store(bucket, key, (ObjectNode) resource);
            advice.add(advice(kind, resource, "stored"));
        }
        return ok(advice.size() + " received", advice);
    }

    private Reply put(ObjectNode user, Kind kind, JsonNode body) {
        if (body == null || !body.isObject()) {
            throw new IllegalArgumentException("a JSON resource is expected");
        }
        Bucket bucket = bucket(user, kind);
        String key = kind.key(body);
        bucket.deleted.remove(key);
        store(bucket, key, (ObjectNode) body);
        return ok("Stored", advice(kind, body, "stored"));
    }

    private void store(Bucket bucket, String key, ObjectNode resource) {
        Stored stored = bucket.resources.computeIfAbsent(key, k -> new Stored());
        stored.resource = resource.deepCopy();
        stored.changed = ++changes;
    }

    private Reply get(ObjectNode user, Kind kind, String key) {
        Stored stored = bucket(user, kind).resources.get(key);
        return stored == null ? error(404, "Not stored: " + key) : ok("Found", stored.resource.deepCopy());
    }

    private Reply delete(ObjectNode user, Kind kind, String key) {
        Bucket bucket = bucket(user, kind);
        boolean existed = bucket.resources.remove(key) != null;
        if (existed) {
            bucket.deleted.put(key, ++changes);
        }
        return ok(existed ? "Deleted" : "Not stored, nothing to delete", JSON.getNodeFactory().booleanNode(true));
    }

    /** Ids of this kind changed (or deleted) since this client last asked; the routes name no device, so a client is its address. */
    private ArrayNode changedSince(ObjectNode user, Kind kind, String client, boolean deleted) {
        String cursorKey = user.path("email").asText() + "|" + kind.root + "|" + client + "|" + deleted;
        long since = cursors.getOrDefault(cursorKey, 0L);
        Bucket bucket = bucket(user, kind);
        ArrayNode ids = JSON.createArrayNode();
        if (deleted) {
            for (Map.Entry<String, Long> entry : bucket.deleted.entrySet()) {
                if (entry.getValue() > since) {
                    ids.add(id(kind, entry.getKey()));
                }
            }
        } else {
            for (Map.Entry<String, Stored> entry : bucket.resources.entrySet()) {
                if (entry.getValue().changed > since) {
                    ids.add(id(kind, entry.getKey()));
                }
            }
        }
        cursors.put(cursorKey, changes);
        return ids;
    }

    private static ObjectNode id(Kind kind, String key) {
        ObjectNode id = JSON.createObjectNode();
        id.put("androidId", kind.androidKeyed ? Long.parseLong(key) : -1L);
        id.put("iosUuid", kind.androidKeyed ? "NO-IOS-ID" : key);
        return id;
    }

    /**
     * An update the app recorded: kept in the account's ledger and answered with advice. The app
     * pushes its copy unless another device reported a later update of the same object, in which
     * case it downloads the stored one; an object deleted here is deleted there too.
     */
    private Reply ledgerUpdate(String service, ObjectNode user, JsonNode entry) {
        if (entry == null || !entry.isObject()) {
            throw new IllegalArgumentException("a ledger entry is expected");
        }
        String objectType = text(entry, "objectType");
        Kind kind = kindOfObjectType(service, objectType);
        if (kind == null) {
            return error(404, "Unknown resource type " + objectType);
        }
        ledger.computeIfAbsent(user.path("email").asText(), k -> new ArrayList<>()).add(entry.deepCopy());
        String key = kind.androidKeyed ? Long.toString(entry.path("objectAndroidId").asLong(-1)) : text(entry, "objectIosUuid");
        String device = text(entry, "deviceId");
        String time = text(entry, "operationTimeStamp");
        Bucket bucket = bucket(user, kind);
        Stored stored = bucket.resources.get(key);
        String operation;
        if (stored == null) {
            operation = bucket.deleted.containsKey(key) ? "delete_local" : "upload_resource_as_update_op";
        } else if (!stored.lastDevice.isEmpty() && !stored.lastDevice.equals(device)
                && stored.lastOperationTime.compareTo(time) > 0) {
            operation = "download_remote_resource_override_local";
        } else {
            operation = "upload_resource_as_update_op";
            stored.lastDevice = device;
            stored.lastOperationTime = time;
        }
        ObjectNode advice = JSON.createObjectNode();
        advice.put("objectType", objectType);
        advice.put("objectAndroidId", entry.path("objectAndroidId").asLong(-1));
        advice.put("objectIosUuid", text(entry, "objectIosUuid"));
        advice.put("proposedOperation", operation);
        return ok("Ledger entry recorded", advice);
    }

    private static Kind kindOfObjectType(String service, String objectType) {
        for (Kind kind : KINDS) {
            if (kind.service.equals(service)) {
                for (String type : kind.objectTypes) {
                    if (type.equalsIgnoreCase(objectType)) {
                        return kind;
                    }
                }
            }
        }
        return null;
    }

    private static ObjectNode advice(Kind kind, JsonNode resource, String operation) {
        ObjectNode advice = JSON.createObjectNode();
        advice.put("objectType", text(resource, "objectType").isEmpty() ? kind.objectTypes[0] : text(resource, "objectType"));
        advice.put("objectAndroidId", resource.path("androidId").asLong(-1));
        advice.put("objectIosUuid", text(resource, "iosUuid"));
        advice.put("proposedOperation", operation);
        return advice;
    }
}
