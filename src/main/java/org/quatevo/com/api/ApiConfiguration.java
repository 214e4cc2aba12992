package org.quatevo.com.api;

public class ApiConfiguration {
    public static final String API_BASE_URL = "http://203.0.113.10:8080/planner/v1/api/";
    public static final String API_TEST_BASE_URL = "http://192.168.43.226:8080/planner/v1/api/";
    public static final String JSON_CONTENT_TYPE = "application/json";

    public static final String API_LOCALHOST_BASE_URL = "http://localhost:8080/v1/api/";
}
