/*
 * Hands out Retrofit client proxies for the planner backend's task reminder, authentication,
 * checklist, task and user endpoints. Every getter goes through getRetrofitServiceInstance, which
 * builds one Retrofit instance on first use and keeps it in the public static field, so all
 * proxies share its base URL and Jackson JSON conversion. The base URL is read from
 * ApiConfiguration only at that first build, so the system property must be set before any getter
 * runs.
 */
package org.quatevo.com.api;

import org.quatevo.com.api.services.AuthenticationService;
import org.quatevo.com.api.services.ChecklistService;
import org.quatevo.com.api.services.TaskReminderService;
import org.quatevo.com.api.services.TaskService;
import org.quatevo.com.api.services.UserService;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ReminderApiRetrofitService {
    public static Retrofit retrofit;

    private static TaskReminderService taskReminderService;
    private static AuthenticationService authenticationService;
    private static ChecklistService checklistService;
    private static TaskService taskService;
    private static UserService userService;

    public static Retrofit getRetrofitServiceInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfiguration.baseUrl("planner/v1/api/"))
                    .addConverterFactory(JacksonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }

    public static TaskReminderService taskReminderService() {
        TaskReminderService service = taskReminderService;
        // Builds a proxy from the shared Retrofit instance when the static field is null; the
        // other getters below follow the same pattern.
        if (service == null) {
            service = getRetrofitServiceInstance().create(TaskReminderService.class);
        }

        return service;
    }
    public static AuthenticationService authenticationService() {
        AuthenticationService service = authenticationService;
        if (service == null) {
            service = getRetrofitServiceInstance().create(AuthenticationService.class);
        }

        return service;
    }

    public static ChecklistService checklistService() {
        ChecklistService service = checklistService;
        if (service == null) {
            service = getRetrofitServiceInstance().create(ChecklistService.class);
        }

        return service;
    }

    public static TaskService taskService() {
        TaskService service = taskService;
        if (service == null) {
        service = getRetrofitServiceInstance().create(TaskService.class);
        }

        return service;
    }


    public static UserService userService() {
        UserService service = userService;
        if (service == null) {
            service = getRetrofitServiceInstance().create(UserService.class);
        }

        return service;
    }
}
