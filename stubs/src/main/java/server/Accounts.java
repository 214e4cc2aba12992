package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static server.PlannerServer.JSON;
import static server.PlannerServer.Reply;
import static server.PlannerServer.Request;
import static server.PlannerServer.error;
import static server.PlannerServer.ok;
import static server.PlannerServer.refused;

/**
 * Stand-in for the backend's account service, /planner/v1/api/ (no auth): registration, sign-in,
 * the user by e-mail, profile update, the password reset by e-mailed code, the release check, and
 * (through {@link Files} and {@link Legacy}) the downloadable art and the legacy v1 services.
 * Users are kept as the UserResource JSON the app sent (uuid, username, email, phoneNumber,
 * password, fcmToken, googleSignin), keyed by e-mail.
 */
final class Accounts {

    /** The text the app looks for in a refused registration (RegisterFormController, RegisterCallback). */
    static final String EMAIL_EXISTS = "User registration failed, email address already exists";

    /** The reset token PasswordResetHelper sends when it rotates a password itself. */
    static final String APP_RESET_SECRET = "APP_SECRET_PLACEHOLDER";

    private final Map<String, ObjectNode> users = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String release;
    private final Files files = new Files();
    private final Legacy legacy = new Legacy();

    Accounts(String release) {
        this.release = release;
    }

    synchronized boolean passwordMatches(String email, String password) {
        ObjectNode user = users.get(email);
        return user != null && password.equals(user.path("password").asText());
    }

    synchronized ObjectNode user(String email) {
        return users.get(email);
    }

    synchronized String resetCode(String email) {
        return resetCodes.get(email);
    }

    synchronized Reply route(Request request) {
        if ("files".equals(request.at(0))) {
            return files.route(request);
        }
        if (legacy.handles(request)) {
            return legacy.route(request);
        }
        if (request.is("POST", "user")) {
            return register(request.body);
        }
        if (request.is("GET", "user", "basic")) {
            String[] credentials = basicCredentials(request.authorization);
            return signIn(credentials[0], credentials[1]);
        }
        if (request.is("GET", "user", "email", "*")) {
            ObjectNode user = users.get(request.at(2));
            return user == null ? error(404, "No user with this e-mail") : ok("User found", withoutPassword(user));
        }
        if (request.is("PUT", "user", "*")) {
            return update(request.at(1), request.body);
        }
        if (request.is("POST", "user", "reset")) {
            return sendResetCode(text(request.body, "email"));
        }
        if (request.is("POST", "user", "validate", "*", "*")) {
            String code = resetCodes.get(request.at(3));
            boolean valid = code != null && code.equals(request.at(2));
            return valid ? ok("Code accepted", JSON.getNodeFactory().booleanNode(true)) : refused("Wrong or expired code", JSON.getNodeFactory().booleanNode(false));
        }
        if (request.is("POST", "user", "reset", "finalized")) {
            return setNewPassword(request.body);
        }
        if (request.is("GET", "release", "android")) {
            return ok("Latest Android release", JSON.getNodeFactory().textNode(release));
        }
        return error(404, "No route for " + request.method + " " + String.join("/", request.path));
    }

    private Reply register(JsonNode body) {
        String email = text(body, "email");
        if (email.isEmpty()) {
            return refused("User registration failed, email address missing", null);
        }
        ObjectNode existing = users.get(email);
        if (existing != null) {
            // The Google flow signs in with data.email and data.password from this answer; it gets
            // back the password it sent, so only a caller who knows the account's password gets in.
            ObjectNode data = withoutPassword(existing);
            data.put("password", text(body, "password"));
            return refused(EMAIL_EXISTS, data);
        }
        ObjectNode user = ((ObjectNode) body).deepCopy();
        if (text(user, "uuid").isEmpty()) {
            user.put("uuid", UUID.randomUUID().toString());
        }
        users.put(email, user);
        return ok("User registered", user.deepCopy());
    }

    private Reply signIn(String email, String password) {
        ObjectNode user = email == null ? null : users.get(email);
        if (user == null || password == null || !password.equals(user.path("password").asText())) {
            return error(401, "Sign-in failed: unknown e-mail or wrong password");
        }
        return ok("Welcome back " + user.path("username").asText(), user.deepCopy());
    }

    /** The e-mail and password of a Basic Authorization header (padding optional); nulls when it carries none. */
    private static String[] basicCredentials(String header) {
        if (header != null && header.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = decoded.indexOf(':');
                if (colon >= 0) {
                    return new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
                }
            } catch (IllegalArgumentException e) {
                // not Base64: no credentials
            }
        }
        return new String[2];
    }

    private Reply update(String uuid, JsonNode body) {
        for (ObjectNode user : users.values()) {
            if (user.path("uuid").asText().equals(uuid)) {
                // Profile fields only: the e-mail is the key and the password changes by reset.
                for (String field : new String[]{"username", "phoneNumber", "fcmToken", "googleSignin"}) {
                    if (body != null && body.has(field)) {
                        user.set(field, body.get(field));
                    }
                }
                return ok("User updated", user.deepCopy());
            }
        }
        return error(404, "No user with this uuid");
    }

    private Reply sendResetCode(String email) {
        if (!users.containsKey(email)) {
            return refused("No user with this e-mail", JSON.getNodeFactory().booleanNode(false));
        }
        String code = String.format("%05d", random.nextInt(100000));
        resetCodes.put(email, code);
        // The server's "mail": the code goes to its log.
        System.out.println("Password reset code for " + email + ": " + code);
        return ok("Reset code sent to " + email, JSON.getNodeFactory().booleanNode(true));
    }

    private Reply setNewPassword(JsonNode body) {
        String email = text(body, "userEmail");
        String token = text(body, "resetToken");
        String newPassword = text(body, "newPassword");
        ObjectNode user = users.get(email);
        boolean tokenValid = token.equals(resetCodes.get(email)) || token.equals(APP_RESET_SECRET);
        if (user == null || !tokenValid || newPassword.isEmpty()) {
            return refused("Password reset refused", JSON.getNodeFactory().booleanNode(false));
        }
        user.put("password", newPassword);
        resetCodes.remove(email);
        return ok("Password changed", JSON.getNodeFactory().booleanNode(true));
    }

    private static ObjectNode withoutPassword(ObjectNode user) {
        ObjectNode copy = user.deepCopy();
        copy.put("password", "");
        return copy;
    }

    static String text(JsonNode node, String field) {
        return node == null || node.get(field) == null || node.get(field).isNull() ? "" : node.get(field).asText();
    }
}
