/*
 * Builds a Retrofit client for the subscriptions API, with a basic-auth interceptor made from the
 * given credentials, and returns SubscriptionApi proxies from it.
 */
package app.api;

import app.auth2.BasicAuthInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import okhttp3.OkHttpClient;
import model2.Credentials;
import org.quatevo.com.api.ApiConfiguration;
import app.api.services.SubscriptionApi;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SubscriptionsApi {

    public Retrofit retrofit;
    public final Credentials credentials;

    public SubscriptionsApi(Credentials credentials) {
        this.credentials = credentials;
    }

    public final SubscriptionApi getSubscriptionService() {
        // Only the first call builds the client, so credentials.username and credentials.password
        // are read once. Only the connect timeout is set, which leaves read and write at OkHttp's
        // defaults.
        if (this.retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.addInterceptor(new BasicAuthInterceptor(credentials.username, credentials.password));
            OkHttpClient client = builder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(ApiConfiguration.baseUrl("subscriptions/v1/api/"));
            retrofitBuilder.addConverterFactory(JacksonConverterFactory.create());
            retrofitBuilder.client(client);
            this.retrofit = retrofitBuilder.build();
        }
        // The client is cached but the proxy is not: each call returns a new SubscriptionApi
        // instance created from the same Retrofit.
        return Objects.requireNonNull(this.retrofit).create(SubscriptionApi.class);
    }

}
