package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static server.Accounts.text;
import static server.PlannerServer.JSON;
import static server.PlannerServer.Reply;
import static server.PlannerServer.Request;
import static server.PlannerServer.error;
import static server.PlannerServer.ok;
import static server.PlannerServer.refused;

/**
 * Stand-in for the backend's subscriptions service, /subscriptions/v1/api/ (Basic auth): promo
 * validation, free-trial starts, M-Pesa parse errors, the analytics id, wellness scores and the
 * leaderboard built from them; and the finance service's price comparison (POST sync/compare).
 */
final class Subscriptions {

    /** The status the app reads as an active promo (PromoHelper). */
    static final int PROMO_ACTIVE = 123;

    private final Set<String> promoEmails = new HashSet<>();
    private final Map<String, JsonNode> trials = new HashMap<>();
    private final List<JsonNode> mpesaErrors = new ArrayList<>();
    private final Map<String, String> analyticsIds = new HashMap<>();
    private final Map<String, JsonNode> wellnessScores = new LinkedHashMap<>();
    private final Map<String, List<JsonNode>> comparedProducts = new HashMap<>();

    synchronized void grantPromo(String email) {
        promoEmails.add(email);
    }

    synchronized Reply route(Request request) {
        if (request.is("POST", "validation", "*", "*")) {
            ObjectNode status = JSON.createObjectNode();
            status.put("requestHash", request.at(2));
            status.put("email", request.at(1));
            status.put("status", promoEmails.contains(request.at(1)) ? PROMO_ACTIVE : 0);
            return ok("Promo status", status);
        }
        if (request.is("POST", "trial")) {
            String trialEmail = text(request.body, "email");
            if (trialEmail.isEmpty()) {
                return refused("Trial without e-mail", JSON.getNodeFactory().booleanNode(false));
            }
            // The first start counts; later reports of the same trial change nothing.
            boolean first = trials.putIfAbsent(trialEmail, request.body.deepCopy()) == null;
            return ok(first ? "Trial recorded" : "Trial already recorded", JSON.getNodeFactory().booleanNode(true));
        }
        if (request.is("POST", "mpesa", "errors")) {
            if (request.body == null || !request.body.isObject()) {
                return refused("No error report", JSON.getNodeFactory().booleanNode(false));
            }
            mpesaErrors.add(request.body.deepCopy());
            return ok("Error report " + mpesaErrors.size() + " received", JSON.getNodeFactory().booleanNode(true));
        }
        if (request.is("POST", "analytics", "metadata", "*", "*")) {
            analyticsIds.put(request.at(2), request.at(3));
            return ok("Analytics id recorded", JSON.getNodeFactory().booleanNode(true));
        }
        if (request.is("POST", "wellness", "score", "v3")) {
            if (request.body == null || !request.body.isArray()) {
                return refused("A list of scores is expected", JSON.getNodeFactory().booleanNode(false));
            }
            for (JsonNode score : request.body) {
                String key = text(score, "userUuid") + "|" + text(score, "activityKey") + "|" + text(score, "scoreDate");
                wellnessScores.put(key, score.deepCopy());
            }
            return ok(request.body.size() + " scores recorded", JSON.getNodeFactory().booleanNode(true));
        }
        if (request.is("GET", "leaderboard", "*")) {
            return ok("Leaderboard", leaderboard(request.at(1), request.query.get("activity")));
        }
        return error(404, "No route for " + request.method + " " + String.join("/", request.path));
    }

    /**
     * Users ranked by the number of days they recorded a score for the activity (all activities
     * when none is named); ties keep the order in which users first scored. "reward" carries the
     * medal group.
     */
    private ArrayNode leaderboard(String userUuid, String activity) {
        Map<String, TreeSet<String>> days = new LinkedHashMap<>();
        Map<String, JsonNode> latest = new HashMap<>();
        for (JsonNode score : wellnessScores.values()) {
            if (activity != null && !activity.isEmpty() && !activity.equalsIgnoreCase(text(score, "activityKey"))) {
                continue;
            }
            String uuid = text(score, "userUuid");
            days.computeIfAbsent(uuid, k -> new TreeSet<>()).add(text(score, "scoreDate"));
            latest.put(uuid, score);
        }
        List<String> ranked = new ArrayList<>(days.keySet());
        ranked.sort((a, b) -> Integer.compare(days.get(b).size(), days.get(a).size()));
        ArrayNode board = JSON.createArrayNode();
        for (int i = 0; i < ranked.size(); i++) {
            String uuid = ranked.get(i);
            JsonNode score = latest.get(uuid);
            ObjectNode row = board.addObject();
            row.put("rank", i + 1L);
            row.put("username", text(score, "username"));
            row.put("premiumStatus", Boolean.toString(score.path("premiumStatus").asBoolean()));
            row.put("streak", (long) days.get(uuid).size());
            row.put("activities", text(score, "activityKey"));
            row.put("country", text(score, "countryCode"));
            row.put("reward", tier(i, ranked.size()));
            row.put("avatar", text(score, "avatar"));
            row.put("currentUser", uuid.equals(userUuid));
        }
        return board;
    }

    /** The medal group the app files a row under (LeaderboardEntry.grouping): the top third gold, the next silver, the rest bronze. */
    private static String tier(int index, int count) {
        int third = (count + 2) / 3;
        return index < third ? "leaderboard.group.gold" : index < 2 * third ? "leaderboard.group.silver" : "leaderboard.group.bronze";
    }

    synchronized Reply compareProduct(String email, JsonNode product) {
        if (product == null || !product.isObject()) {
            return refused("No product", JSON.getNodeFactory().booleanNode(false));
        }
        comparedProducts.computeIfAbsent(email, k -> new ArrayList<>()).add(product.deepCopy());
        return ok("Price recorded", JSON.getNodeFactory().booleanNode(true));
    }
}
