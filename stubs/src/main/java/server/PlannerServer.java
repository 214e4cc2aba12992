package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the hosts service.example, backend.example, api.planner.example
 * and the legacy fixed address): one local HTTP server on the JDK's com.sun.net.httpserver that
 * answers every route the app calls, by path, in the app's envelope
 * {"success","message","data","links"}. Everything it returns comes from what clients sent it;
 * it keeps its data in memory for as long as it runs.
 *
 * Start it from a test with {@link #start(int)} (0 picks a free port) and point the app at it with
 * the system property planner.api.url=http://127.0.0.1:PORT/ (org.quatevo.com.api.ApiConfiguration
 * reads it), or run it on its own:
 * mvn -o -q -pl stubs exec:java -Dexec.mainClass=server.PlannerServer [-Dexec.args=8080]
 *
 * Routes: /planner/v1/api/ (accounts, release; no auth), /subscriptions/v1/api/ (promo, trial,
 * M-Pesa errors, leaderboard, analytics id, wellness scores) and /tasks|habits|finance|wellness
 * /v1/api/sync/ (resource stores, ledger, compare), behind HTTP Basic e-mail:password of a
 * registered account (401 otherwise); /analytics/api/v1/ (usage events), behind the analytics
 * service account.
 */
public final class PlannerServer {

    static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer http;
    private final ExecutorService executor;
    final Accounts accounts;
    final SyncStore sync = new SyncStore();
    final Subscriptions subscriptions;
    final Analytics analytics = new Analytics();

    private static PlannerServer running;

    private PlannerServer(int port) throws IOException {
        accounts = new Accounts(System.getProperty("planner.server.release", "260"));
        subscriptions = new Subscriptions();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "planner-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0: any free port) and returns the port it is bound to. */
    public static synchronized int start(int port) throws IOException {
        if (running != null) {
            running.stop();
        }
        running = new PlannerServer(port);
        return running.http.getAddress().getPort();
    }

    /** The running server, for tests that read what it stored (a reset code, for one). */
    public static synchronized PlannerServer current() {
        return running;
    }

    public static synchronized void shutdown() {
        if (running != null) {
            running.stop();
            running = null;
        }
    }

    private void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The five-digit code last sent for this e-mail by POST user/reset (the server's "mail"), or null. */
    public String resetCode(String email) {
        return accounts.resetCode(email);
    }

    /** Marks a promo as granted to this e-mail: promo validation then answers status 123. */
    public void grantPromo(String email) {
        subscriptions.grantPromo(email);
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Planner server on http://127.0.0.1:" + port + "/ (stop with Ctrl-C)");
        for (String email : System.getProperty("planner.server.promo", "").split(",")) {
            if (!email.isBlank()) {
                running.grantPromo(email.trim());
            }
        }
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            shutdown();
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** One request as the routes see it. */
    static final class Request {
        final String method;
        final List<String> path;
        final Map<String, String> query;
        final JsonNode body;
        final String client;
        final String authorization;

        Request(String method, List<String> path, Map<String, String> query, JsonNode body,
                String client, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.client = client;
            this.authorization = authorization;
        }

        String at(int i) {
            return i < path.size() ? path.get(i) : null;
        }

        boolean is(String method, String... segments) {
            if (!this.method.equals(method) || path.size() != segments.length) {
                return false;
            }
            for (int i = 0; i < segments.length; i++) {
                if (!segments[i].equals("*") && !segments[i].equals(path.get(i))) {
                    return false;
                }
            }
            return true;
        }

        Request rest(int from) {
            return new Request(method, path.subList(Math.min(from, path.size()), path.size()), query,
                    body, client, authorization);
        }
    }

    /** A status and the envelope sent with it. */
    static final class Reply {
        final int status;
        final ObjectNode body;

        Reply(int status, ObjectNode body) {
            this.status = status;
            this.body = body;
        }
    }

    static Reply ok(String message, JsonNode data) {
        return new Reply(200, envelope(true, message, data));
    }

    static Reply refused(String message, JsonNode data) {
        return new Reply(200, envelope(false, message, data));
    }

    static Reply error(int status, String message) {
        return new Reply(status, envelope(false, message, null));
    }

    static ObjectNode envelope(boolean success, String message, JsonNode data) {
        ObjectNode envelope = JSON.createObjectNode();
        envelope.put("success", success);
        envelope.put("message", message);
        envelope.set("data", data == null ? JSON.getNodeFactory().nullNode() : data);
        envelope.putArray("links");
        return envelope;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(read(exchange));
        } catch (IllegalArgumentException | IOException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, "Server error: " + e);
        }
        byte[] bytes = JSON.writeValueAsBytes(reply.body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        List<String> path = new ArrayList<>();
        for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
            if (!segment.isEmpty()) {
                // '+' stays '+' in a path segment; only %XX escapes are decoded.
                path.add(URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        JsonNode body = null;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] bytes = in.readAllBytes();
            if (bytes.length > 0) {
                body = JSON.readTree(bytes);
            }
        }
        String client = exchange.getRemoteAddress().getAddress().getHostAddress();
        return new Request(exchange.getRequestMethod(), path, query, body, client,
                exchange.getRequestHeaders().getFirst("Authorization"));
    }

    private Reply route(Request request) {
        String service = request.at(0);
        if (service == null) {
            return error(404, "No route");
        }
        switch (service) {
            case "planner":
                if ("v1".equals(request.at(1)) && "api".equals(request.at(2))) {
                    return accounts.route(request.rest(3));
                }
                break;
            case "subscriptions":
                if ("v1".equals(request.at(1)) && "api".equals(request.at(2))) {
                    return signedIn(request) == null ? unauthorized() : subscriptions.route(request.rest(3));
                }
                break;
            case "tasks":
            case "habits":
            case "finance":
            case "wellness":
                if ("v1".equals(request.at(1)) && "api".equals(request.at(2)) && "sync".equals(request.at(3))) {
                    String email = signedIn(request);
                    if (email == null) {
                        return unauthorized();
                    }
                    Request rest = request.rest(4);
                    if (service.equals("finance") && rest.is("POST", "compare")) {
                        return subscriptions.compareProduct(email, rest.body);
                    }
                    return sync.route(service, accounts.user(email), rest);
                }
                break;
            case "analytics":
                if ("api".equals(request.at(1)) && "v1".equals(request.at(2))) {
                    return analyticsAccount(request) ? analytics.route(request.rest(3)) : unauthorized();
                }
                break;
            default:
                break;
        }
        return error(404, "No route for " + request.method + " /" + String.join("/", request.path));
    }

    private static Reply unauthorized() {
        return error(401, "Unauthorized: unknown e-mail or wrong password");
    }

    /** Whether the request carries the analytics service account the app signs in with (settable by system properties). */
    private static boolean analyticsAccount(Request request) {
        String expected = System.getProperty("planner.server.analytics.user", "api_user@mail.example") + ":"
                + System.getProperty("planner.server.analytics.password", "API_PASSWORD_PLACEHOLDER");
        String header = request.authorization;
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return false;
        }
        try {
            return expected.equals(new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The e-mail of the account whose Basic credentials (e-mail:password, padding optional) the request carries, or null. */
    private String signedIn(Request request) {
        String header = request.authorization;
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String email = decoded.substring(0, colon);
        return accounts.passwordMatches(email, decoded.substring(colon + 1)) ? email : null;
    }
}
