/*
 * Builds, on first use, one authenticated Retrofit client for the habits sync endpoints and caches
 * one proxy per service interface on top of it. getRetrofit creates an OkHttp client with
 * ten-second connect, read and write timeouts and a basic-auth interceptor made from the
 * constructor credentials. getDataSource, service, createService and createApi each call
 * getRetrofit, create their interface once, store it in a public field and return it through
 * requireNonNull. Any getter may be called first, and all proxies share one client.
 */
package app.api;

import app.auth2.BasicAuthInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import api.sync.HabitApi;
import api.sync.HabitProgressApi;
import api.sync.HabitReminderApi;
import okhttp3.OkHttpClient;
import org.quatevo.com.api.ApiConfiguration;
import app.api.ledger.LedgerService;
import app.data.source.DataSourceProvider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class HabitsSync implements DataSourceProvider {

    public final String userName;
    public final String password;
    /**
     * Public and reassignable: clearing it makes the next getter build a new client, while proxies
     * already stored keep the old one.
     */
    public Retrofit retrofit;
    public HabitApi habitApi;
    public HabitReminderApi habitReminderApi;
    public HabitProgressApi habitProgressApi;
    /**
     * Cache for getDataSource; it stays null until that method is first called.
     */
    public LedgerService ledgerService;

    public HabitsSync(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public LedgerService getDataSource() {
        if (this.ledgerService == null) {
            Retrofit retrofit = getRetrofit();
            this.ledgerService = retrofit != null ? retrofit.create(LedgerService.class) : null;
        }
        return Objects.requireNonNull(ledgerService);
    }

    public final Retrofit getRetrofit() {
        if (this.retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            builder.addInterceptor(new BasicAuthInterceptor(userName, password));
            OkHttpClient client = builder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // The trailing slash keeps relative endpoint paths resolving under sync/ rather than
            // replacing that segment.
            retrofitBuilder.baseUrl(ApiConfiguration.baseUrl("habits/v1/api/sync/"));
            retrofitBuilder.addConverterFactory(JacksonConverterFactory.create());
            retrofitBuilder.client(client);
            this.retrofit = retrofitBuilder.build();
        }
        return this.retrofit;
    }

    /**
     * Returns the HabitProgressApi proxy. createService below returns HabitReminderApi and
     * createApi returns HabitApi, so choose by return type, not method name.
     */
    public final HabitProgressApi service() {
        if (this.habitProgressApi == null) {
            Retrofit retrofit = getRetrofit();
            this.habitProgressApi = retrofit != null ? retrofit.create(HabitProgressApi.class) : null;
        }
        return Objects.requireNonNull(habitProgressApi);
    }

    public final HabitReminderApi createService() {
        if (this.habitReminderApi == null) {
            Retrofit retrofit = getRetrofit();
            this.habitReminderApi = retrofit != null ? retrofit.create(HabitReminderApi.class) : null;
        }
        return Objects.requireNonNull(habitReminderApi);
    }

    public final HabitApi createApi() {
        if (this.habitApi == null) {
            Retrofit retrofit = getRetrofit();
            this.habitApi = retrofit != null ? retrofit.create(HabitApi.class) : null;
        }
        return Objects.requireNonNull(habitApi);
    }
}
