/*
 * Builds, on first use, one authenticated Retrofit client for the wellness sync endpoints and
 * hands out two cached proxies from it: LedgerService through getDataSource and JournalApi through
 * getWellnessService. getRetrofit sets ten-second connect, read and write timeouts and a
 * basic-auth interceptor made from the constructor credentials, then caches the result. Either
 * getter may run first, and both share that client.
 */
package app.api;

import app.auth2.BasicAuthInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import okhttp3.OkHttpClient;
import org.quatevo.com.api.ApiConfiguration;
import app.api.ledger.LedgerService;
import app.data.source.DataSourceProvider;
import api.JournalApi;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class WellnessSync implements DataSourceProvider {

    public final String userName;
    public final String password;
    /**
     * Public and reassignable: clearing it makes the next getter rebuild the client, while proxies
     * already stored keep the old one.
     */
    public Retrofit retrofit;
    public JournalApi journalApi;
    public LedgerService ledgerService;

    public WellnessSync(String userName, String password) {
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
            // Relative endpoint paths in JournalApi and LedgerService resolve under this base, so
            // the trailing slash must stay.
            retrofitBuilder.baseUrl(ApiConfiguration.baseUrl("wellness/v1/api/sync/"));
            retrofitBuilder.addConverterFactory(JacksonConverterFactory.create());
            retrofitBuilder.client(client);
            this.retrofit = retrofitBuilder.build();
        }
        return this.retrofit;
    }

    /**
     * The first call creates JournalApi from the shared client and caches it in journalApi; a
     * second call returns that same proxy.
     */
    public final JournalApi getWellnessService() {
        if (this.journalApi == null) {
            Retrofit retrofit = getRetrofit();
            this.journalApi = retrofit != null ? retrofit.create(JournalApi.class) : null;
        }
        return Objects.requireNonNull(journalApi);
    }
}
