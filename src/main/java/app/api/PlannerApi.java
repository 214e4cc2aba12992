package app.api;

import app.api.account.UserAccountApi;
import account.UserService;
import app.retrofit.e0_2;
import app.network.json.a_2;

public final class PlannerApi {

    public static e0_2 retrofit;

    /**
     * Builds the shared static instance on first call; both service getters go through here so
     * retrofit is set before use.
     */
    public static void ensureRetrofit() {
        if (retrofit == null) {
            e0_2.b_2 builder = new e0_2.b_2();
            builder.b("https://service.example/planner/v1/api/");
            builder.a(a_2.c());
            retrofit = builder.c();
        }
    }

    public static UserAccountApi plannerService() {
        ensureRetrofit();
        return retrofit.b(UserAccountApi.class);
    }

    public static UserService userService() {
        ensureRetrofit();
        return retrofit.b(UserService.class);
    }
}
