/*
 * Builds, on first use, one authenticated Retrofit client for the tasks sync endpoints and caches
 * a proxy for each of its interfaces. getRetrofit creates the OkHttp client with ten-second
 * connect, read and write timeouts and a basic-auth interceptor made from the constructor
 * credentials. getDataSource, getSyncApi and api each reuse that client, create their interface
 * once, keep it in a public field and return it through requireNonNull, which throws rather than
 * return null.
 */
package app.api;

import app.auth2.BasicAuthInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import okhttp3.OkHttpClient;
import org.quatevo.com.api.ApiConfiguration;
import app.api.ledger.LedgerService;
import app.data.source.DataSourceProvider;
import app.api.sync2.ListSyncApi;
import app.api.sync2.TaskSyncApi;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class TasksSync implements DataSourceProvider {

    public final String userName;
    public final String password;
    /**
     * Public and reassignable: clearing it makes the next getter build a new client, while proxies
     * already cached keep the old one.
     */
    public Retrofit retrofit;
    public TaskSyncApi taskSyncApi;
    public ListSyncApi listSyncApi;
    public LedgerService ledgerService;

    public TasksSync(String userName, String password) {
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
            // The trailing slash keeps relative endpoint paths under sync/ when Retrofit resolves
            // them against this base.
            retrofitBuilder.baseUrl(ApiConfiguration.baseUrl("tasks/v1/api/sync/"));
            retrofitBuilder.addConverterFactory(JacksonConverterFactory.create());
            retrofitBuilder.client(client);
            this.retrofit = retrofitBuilder.build();
        }
        return this.retrofit;
    }

    /**
     * Returns the ListSyncApi proxy; api below returns TaskSyncApi, so choose by return type, not
     * method name.
     */
    public final ListSyncApi getSyncApi() {
        if (this.listSyncApi == null) {
            Retrofit retrofit = getRetrofit();
            this.listSyncApi = retrofit != null ? retrofit.create(ListSyncApi.class) : null;
        }
        return Objects.requireNonNull(listSyncApi);
    }

    /**
     * The first call creates the proxy from the shared client; repeat calls return the cached
     * instance.
     */
    public final TaskSyncApi api() {
        if (this.taskSyncApi == null) {
            Retrofit retrofit = getRetrofit();
            this.taskSyncApi = retrofit != null ? retrofit.create(TaskSyncApi.class) : null;
        }
        return Objects.requireNonNull(taskSyncApi);
    }
}
