package app.api;

import app.auth2.BasicAuthInterceptor;
import app.retrofit.e0_2;
import app.network.json.a_2;
import api.sync.HabitApi;
import api.sync.HabitProgressApi;
import api.sync.HabitReminderApi;
import ha.v_2;
import ia.d_2;
import app.api.ledger.LedgerService;
import app.data.source.DataSourceProvider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Sync client for the habit endpoints, authenticated with the credentials given at construction;
 * services are created lazily and reused for this instance.
 */
public final class HabitsSync implements DataSourceProvider {

    public final String userName;
    public final String password;
    public e0_2 retrofit;
    public HabitApi habitApi;
    public HabitReminderApi habitReminderApi;
    public HabitProgressApi habitProgressApi;
    public LedgerService ledgerService;

    public HabitsSync(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public LedgerService getDataSource() {
        // A null result is left uncached so the next call retries; this call throws
        // NullPointerException.
        if (this.ledgerService == null) {
            e0_2 retrofit = getRetrofit();
            this.ledgerService = retrofit != null ? retrofit.b(LedgerService.class) : null;
        }
        return Objects.requireNonNull(ledgerService);
    }

    /**
     * Built once per instance and shared by all four service getters; the credentials are final,
     * so it never needs rebuilding.
     */
    public final e0_2 getRetrofit() {
        if (this.retrofit == null) {
            v_2.b_2 builder = new v_2.b_2();
            builder.b(TimeUnit.SECONDS);
            builder.u = d_2.b(TimeUnit.SECONDS);
            builder.v = d_2.b(TimeUnit.SECONDS);
            builder.a(new BasicAuthInterceptor(userName, password));
            v_2 client = new v_2(builder);
            e0_2.b_2 retrofitBuilder = new e0_2.b_2();
            retrofitBuilder.b("https://service.example/habits/v1/api/sync/");
            retrofitBuilder.a(a_2.c());
            retrofitBuilder.a = client;
            // Set only after full configuration, so a failure above leaves retrofit null for a
            // retry.
            this.retrofit = retrofitBuilder.c();
        }
        return this.retrofit;
    }

    public final HabitProgressApi getHabitProgressApi() {
        if (this.habitProgressApi == null) {
            e0_2 retrofit = getRetrofit();
            this.habitProgressApi = retrofit != null ? retrofit.b(HabitProgressApi.class) : null;
        }
        return Objects.requireNonNull(habitProgressApi);
    }

    public final HabitReminderApi getHabitReminderApi() {
        if (this.habitReminderApi == null) {
            e0_2 retrofit = getRetrofit();
            this.habitReminderApi = retrofit != null ? retrofit.b(HabitReminderApi.class) : null;
        }
        return Objects.requireNonNull(habitReminderApi);
    }

    public final HabitApi getHabitApi() {
        if (this.habitApi == null) {
            e0_2 retrofit = getRetrofit();
            this.habitApi = retrofit != null ? retrofit.b(HabitApi.class) : null;
        }
        return Objects.requireNonNull(habitApi);
    }
}
