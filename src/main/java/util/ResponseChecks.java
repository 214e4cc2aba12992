package util;

import java.util.Objects;

import retrofit2.Response;

/**
 * The first check of the sync and account callbacks: call and response must be there (the names
 * go into the NullPointerException), and the answer is whether the HTTP status is 2xx.
 */
public final class ResponseChecks {

    private ResponseChecks() {
    }

    public static boolean isSuccessful(Object call, String callName, Response<?> response, String responseName) {
        Objects.requireNonNull(call, callName);
        Objects.requireNonNull(response, responseName);
        return response.isSuccessful();
    }

    public static boolean check(Object call, String callName, Response<?> response, String responseName) {
        return isSuccessful(call, callName, response, responseName);
    }

    public static boolean checkResponse(Object call, String callName, Response<?> response, String responseName) {
        return isSuccessful(call, callName, response, responseName);
    }

    public static boolean checkParamsAndIsSuccessful(Object call, String callName, Response<?> response, String responseName) {
        return isSuccessful(call, callName, response, responseName);
    }

    public static boolean isValidResponse(Object call, String callName, Response<?> response, String responseName) {
        return isSuccessful(call, callName, response, responseName);
    }
}
