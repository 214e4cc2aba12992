package org.quatevo.com.api;

public class ApiConfiguration {
    /**
     * The one setting for where the backend is: system property "planner.api.url", by default the
     * local stand-in server of stubs/ (server.PlannerServer) on 127.0.0.1:8080. Every client
     * builds its base URL here from the path of its service.
     */
    public static final String SERVER_URL_PROPERTY = "planner.api.url";

    public static String baseUrl(String servicePath) {
        String root = System.getProperty(SERVER_URL_PROPERTY, "http://127.0.0.1:8080/");
        return (root.endsWith("/") ? root : root + "/") + servicePath;
    }

    public static final String API_BASE_URL = baseUrl("planner/v1/api/");
    public static final String API_TEST_BASE_URL = "http://192.168.43.226:8080/planner/v1/api/";
    public static final String JSON_CONTENT_TYPE = "application/json";

    public static final String API_LOCALHOST_BASE_URL = "http://localhost:8080/v1/api/";
}
