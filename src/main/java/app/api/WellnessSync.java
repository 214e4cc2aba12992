package app.api;

import app.auth2.BasicAuthInterceptor;
import app.retrofit.e0_2;
import app.network.json.a_2;
import ha.v_2;
import ia.d_2;
import app.api.ledger.LedgerService;
import app.data.source.DataSourceProvider;
import api.JournalApi;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Sync client for the wellness endpoints, using the credentials given at construction; the journal
 * and data-source services share one client.
 */
public final class WellnessSync implements DataSourceProvider {

    public final String userName;
    public final String password;
    public e0_2 retrofit;
    public JournalApi journalApi;
    public LedgerService ledgerService;

    public WellnessSync(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public LedgerService getDataSource() {
        // A null result stays uncached, so a later call retries; this call throws
        // NullPointerException.
        if (this.ledgerService == null) {
            e0_2 retrofit = getRetrofit();
            this.ledgerService = retrofit != null ? retrofit.b(LedgerService.class) : null;
        }
        return Objects.requireNonNull(ledgerService);
    }

    /**
     * Built once per instance and reused; assigned last, so a failed build leaves retrofit null
     * for a retry.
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
            retrofitBuilder.b("https://service.example/wellness/v1/api/sync/");
            retrofitBuilder.a(a_2.c());
            retrofitBuilder.a = client;
            this.retrofit = retrofitBuilder.c();
        }
        return this.retrofit;
    }

    public final JournalApi getWellnessService() {
        if (this.journalApi == null) {
            e0_2 retrofit = getRetrofit();
            this.journalApi = retrofit != null ? retrofit.b(JournalApi.class) : null;
        }
        return Objects.requireNonNull(journalApi);
    }
}
