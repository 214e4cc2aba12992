package app.api;

import app.auth2.BasicAuthInterceptor;
import app.retrofit.e0_2;
import app.network.json.a_2;
import ha.v_2;
import model2.Credentials;
import app.api.services.SubscriptionApi;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SubscriptionsApi {

    public e0_2 retrofit;
    public final Credentials credentials;

    public SubscriptionsApi(Credentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Only the client is cached in retrofit; the SubscriptionApi is requested from it anew on
     * every call. Username and password are read from credentials on the first call only.
     */
    public final SubscriptionApi getSubscriptionService() {
        if (this.retrofit == null) {
            v_2.b_2 builder = new v_2.b_2();
            builder.b(TimeUnit.SECONDS);
            builder.a(new BasicAuthInterceptor(credentials.username, credentials.password));
            v_2 client = new v_2(builder);
            e0_2.b_2 retrofitBuilder = new e0_2.b_2();
            retrofitBuilder.b("https://service.example/subscriptions/v1/api/");
            retrofitBuilder.a(a_2.c());
            retrofitBuilder.a = client;
            this.retrofit = retrofitBuilder.c();
        }
        return Objects.requireNonNull(this.retrofit).b(SubscriptionApi.class);
    }

}
