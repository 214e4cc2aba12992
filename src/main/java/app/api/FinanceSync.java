/*
 * Builds one authenticated Retrofit client for the finance sync endpoints on first use and hands
 * out typed service proxies created from it. getRetrofit constructs and caches an OkHttp client
 * with ten-second timeouts and a basic-auth interceptor made from the constructor credentials.
 * Every service getter, including getDataSource for the DataSourceProvider contract, calls
 * getRetrofit and then caches its own proxy in a public field. No set-up call is needed: whichever
 * getter runs first triggers the build, and every proxy after that shares the same client.
 */
package app.api;

import app.auth2.BasicAuthInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import app.api.sync.BudgetApi;
import app.api.sync.BudgetExpenseApi;
import app.api.sync.CreditRepaymentApi;
import app.api.sync.IncomeExpenseApi;
import app.api.sync.LendingAccountApi;
import app.api.sync.LoansAccountApi;
import app.api.sync.SavingsApi;
import app.api.sync.SavingsTransactionApi;
import okhttp3.OkHttpClient;
import org.quatevo.com.api.ApiConfiguration;
import app.api.ledger.LedgerService;
import app.data.source.DataSourceProvider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class FinanceSync implements DataSourceProvider {

    /**
     * Fixed at construction and read once, when getRetrofit first builds the interceptor, so later
     * getters reuse those credentials.
     */
    public final String userName;
    public final String password;
    /**
     * Public and mutable: setting it to null makes the next getRetrofit call build a fresh client,
     * while proxies already cached in the fields below keep using the old one.
     */
    public Retrofit retrofit;
    public BudgetApi budgetApi;
    public BudgetExpenseApi budgetExpenseApi;
    public SavingsApi savingsApi;
    public SavingsTransactionApi savingsTransactionApi;
    public CreditRepaymentApi creditRepaymentApi;
    public LendingAccountApi lendingAccountApi;
    public LoansAccountApi loansAccountApi;
    public IncomeExpenseApi incomeExpenseApi;
    /**
     * Holds the LedgerService proxy cached by getDataSource.
     */
    public LedgerService tasksService;

    public FinanceSync(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public LedgerService getDataSource() {
        if (this.tasksService == null) {
            Retrofit retrofit = getRetrofit();
            // The null check only guards the create call. If getRetrofit ever yielded null, the
            // field would stay null and requireNonNull below would throw NullPointerException, so
            // callers never receive null.
            this.tasksService = retrofit != null ? retrofit.create(LedgerService.class) : null;
        }
        return Objects.requireNonNull(tasksService);
    }

    public final Retrofit getRetrofit() {
        // Built once per instance on the first call from any getter; later calls return the cached
        // object unchanged.
        if (this.retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connect, read and write each get a 10-second limit, so a stalled connection, or a
            // gap of more than ten seconds while reading or writing, fails the call instead of
            // hanging.
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            // Every request made by a proxy from this client passes through the interceptor built
            // from userName and password.
            builder.addInterceptor(new BasicAuthInterceptor(userName, password));
            OkHttpClient client = builder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // Relative endpoint paths in the service interfaces resolve against this base, so the
            // trailing slash keeps them under the sync/ segment.
            retrofitBuilder.baseUrl(ApiConfiguration.baseUrl("finance/v1/api/sync/"));
            // Jackson converts both request and response bodies for every service created from
            // this instance.
            retrofitBuilder.addConverterFactory(JacksonConverterFactory.create());
            retrofitBuilder.client(client);
            this.retrofit = retrofitBuilder.build();
        }
        return this.retrofit;
    }

    /**
     * Each getter below is keyed by its return type, not its name: HabitsService, for example,
     * returns the BudgetExpenseApi held in budgetExpenseApi. The null rule of getDataSource
     * applies to all of them.
     */
    public final BudgetExpenseApi HabitsService() {
        // The first call creates the proxy from the shared client and stores it; later calls
        // return that same instance without touching getRetrofit.
        if (this.budgetExpenseApi == null) {
            Retrofit retrofit = getRetrofit();
            this.budgetExpenseApi = retrofit != null ? retrofit.create(BudgetExpenseApi.class) : null;
        }
        return Objects.requireNonNull(budgetExpenseApi);
    }

    public final BudgetApi getAccountService() {
        if (this.budgetApi == null) {
            Retrofit retrofit = getRetrofit();
            this.budgetApi = retrofit != null ? retrofit.create(BudgetApi.class) : null;
        }
        return Objects.requireNonNull(budgetApi);
    }

    public final CreditRepaymentApi getBudgetService() {
        if (this.creditRepaymentApi == null) {
            Retrofit retrofit = getRetrofit();
            this.creditRepaymentApi = retrofit != null ? retrofit.create(CreditRepaymentApi.class) : null;
        }
        return Objects.requireNonNull(creditRepaymentApi);
    }

    public final IncomeExpenseApi getGoalService() {
        if (this.incomeExpenseApi == null) {
            Retrofit retrofit = getRetrofit();
            this.incomeExpenseApi = retrofit != null ? retrofit.create(IncomeExpenseApi.class) : null;
        }
        return Objects.requireNonNull(incomeExpenseApi);
    }

    public final LendingAccountApi getCategoryService() {
        if (this.lendingAccountApi == null) {
            Retrofit retrofit = getRetrofit();
            this.lendingAccountApi = retrofit != null ? retrofit.create(LendingAccountApi.class) : null;
        }
        return Objects.requireNonNull(lendingAccountApi);
    }

    public final LoansAccountApi getLoansAccountService() {
        if (this.loansAccountApi == null) {
            Retrofit retrofit = getRetrofit();
            this.loansAccountApi = retrofit != null ? retrofit.create(LoansAccountApi.class) : null;
        }
        return Objects.requireNonNull(loansAccountApi);
    }

    public final SavingsApi getSavingsService() {
        if (this.savingsApi == null) {
            Retrofit retrofit = getRetrofit();
            this.savingsApi = retrofit != null ? retrofit.create(SavingsApi.class) : null;
        }
        return Objects.requireNonNull(savingsApi);
    }

    public final SavingsTransactionApi getSyncStatusService() {
        if (this.savingsTransactionApi == null) {
            Retrofit retrofit = getRetrofit();
            this.savingsTransactionApi = retrofit != null ? retrofit.create(SavingsTransactionApi.class) : null;
        }
        return Objects.requireNonNull(savingsTransactionApi);
    }
}
