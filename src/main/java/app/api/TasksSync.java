package app.api;

import app.auth2.BasicAuthInterceptor;
import app.retrofit.e0_2;
import app.network.json.a_2;
import ha.v_2;
import ia.d_2;
import app.api.ledger.LedgerService;
import app.data.source.DataSourceProvider;
import app.api.sync2.ListSyncApi;
import app.api.sync2.TaskSyncApi;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Sync client for the task endpoints; the list and task services share one client built from the
 * credentials given at construction.
 */
public final class TasksSync implements DataSourceProvider {

    public final String userName;
    public final String password;
    public e0_2 retrofit;
    public TaskSyncApi taskSyncApi;
    public ListSyncApi listSyncApi;
    public LedgerService ledgerService;

    public TasksSync(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public LedgerService getDataSource() {
        // Null is not cached: the next call retries and this one throws NullPointerException.
        if (this.ledgerService == null) {
            e0_2 retrofit = getRetrofit();
            this.ledgerService = retrofit != null ? retrofit.b(LedgerService.class) : null;
        }
        return Objects.requireNonNull(ledgerService);
    }

    /**
     * Built once per instance; assigned last, so a failure while configuring leaves retrofit null
     * and the next call rebuilds.
     */
    public final e0_2 getRetrofit() {
        if (this.retrofit == null) {
            v_2.b_2 builder = new v_2.b_2();
            builder.b(TimeUnit.SECONDS);
            builder.u = d_2.b(TimeUnit.SECONDS);
            builder.v = d_2.b(TimeUnit.SECONDS);
            // Each request carries this instance's credentials.
            builder.a(new BasicAuthInterceptor(userName, password));
            v_2 client = new v_2(builder);
            e0_2.b_2 retrofitBuilder = new e0_2.b_2();
            retrofitBuilder.b("https://service.example/tasks/v1/api/sync/");
            retrofitBuilder.a(a_2.c());
            retrofitBuilder.a = client;
            this.retrofit = retrofitBuilder.c();
        }
        return this.retrofit;
    }

    public final ListSyncApi getListSyncApi() {
        if (this.listSyncApi == null) {
            e0_2 retrofit = getRetrofit();
            this.listSyncApi = retrofit != null ? retrofit.b(ListSyncApi.class) : null;
        }
        return Objects.requireNonNull(listSyncApi);
    }

    public final TaskSyncApi getTaskSyncApi() {
        if (this.taskSyncApi == null) {
            e0_2 retrofit = getRetrofit();
            this.taskSyncApi = retrofit != null ? retrofit.b(TaskSyncApi.class) : null;
        }
        return Objects.requireNonNull(taskSyncApi);
    }
}
