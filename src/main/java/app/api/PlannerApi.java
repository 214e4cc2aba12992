/*
 * Keeps one process-wide Retrofit instance for the planner API, built on demand with a Jackson
 * converter and no custom OkHttp client, so requests carry no basic-auth interceptor and no
 * explicit timeouts. Every accessor calls ensureRetrofit first, then asks Retrofit for a new proxy
 * each time instead of caching one.
 */
package app.api;

import app.api.account.UserAccountApi;
import app.api.account.UserProfileApi;
import org.quatevo.com.api.ApiConfiguration;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class PlannerApi {

    /**
     * Static and public, so all callers share it; resetting it to null makes the next
     * ensureRetrofit call rebuild it.
     */
    public static Retrofit retrofit;

    public static void ensureRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(ApiConfiguration.baseUrl("planner/v1/api/"));
            builder.addConverterFactory(JacksonConverterFactory.create());
            retrofit = builder.build();
        }
    }

    /**
     * The names the password-reset screens call: the same shared instance and account service.
     */
    public static void initialize() {
        ensureRetrofit();
    }

    public static UserAccountApi getPlannerService() {
        return plannerService();
    }

    public static UserAccountApi getService() {
        return plannerService();
    }

    public static UserAccountApi plannerService() {
        ensureRetrofit();
        return retrofit.create(UserAccountApi.class);
    }

    public static UserProfileApi userService() {
        ensureRetrofit();
        return retrofit.create(UserProfileApi.class);
    }
}
