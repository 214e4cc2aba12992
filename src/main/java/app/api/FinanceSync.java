package app.api;

import app.auth2.BasicAuthInterceptor;
import app.retrofit.e0_2;
import app.network.json.a_2;
import app.api.sync.BudgetApi;
import app.api.sync.BudgetExpenseApi;
import app.api.sync.CreditRepaymentApi;
import app.api.sync.IncomeExpenseApi;
import app.api.sync.LendingAccountApi;
import app.api.sync.LoansAccountApi;
import app.api.sync.SavingsApi;
import app.api.sync.SavingsTransactionApi;
import ha.v_2;
import ia.d_2;
import app.api.ledger.LedgerService;
import app.data.source.DataSourceProvider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Sync client for the finance endpoints, authenticated with the username and password given at
 * construction. Each service is created on first request and kept for the life of this instance.
 */
public final class FinanceSync implements DataSourceProvider {

    public final String userName;
    public final String password;
    public e0_2 retrofit;
    public BudgetApi budgetApi;
    public BudgetExpenseApi budgetExpenseApi;
    public SavingsApi savingsApi;
    public SavingsTransactionApi savingsTransactionApi;
    public CreditRepaymentApi creditRepaymentApi;
    public LendingAccountApi lendingAccountApi;
    public LoansAccountApi loansAccountApi;
    public IncomeExpenseApi incomeExpenseApi;
    public LedgerService tasksService;

    public FinanceSync(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public LedgerService getDataSource() {
        // A null result is not cached, so a later call retries; this call then throws
        // NullPointerException.
        if (this.tasksService == null) {
            e0_2 retrofit = getRetrofit();
            this.tasksService = retrofit != null ? retrofit.b(LedgerService.class) : null;
        }
        return Objects.requireNonNull(tasksService);
    }

    /**
     * Built once per instance and shared by every service getter; since the credentials are final,
     * the cached client never needs rebuilding.
     */
    public final e0_2 getRetrofit() {
        if (this.retrofit == null) {
            v_2.b_2 builder = new v_2.b_2();
            builder.b(TimeUnit.SECONDS);
            builder.u = d_2.b(TimeUnit.SECONDS);
            builder.v = d_2.b(TimeUnit.SECONDS);
            // Every request through this client carries the credentials of this instance.
            builder.a(new BasicAuthInterceptor(userName, password));
            v_2 client = new v_2(builder);
            e0_2.b_2 retrofitBuilder = new e0_2.b_2();
            retrofitBuilder.b("https://service.example/finance/v1/api/sync/");
            retrofitBuilder.a(a_2.c());
            retrofitBuilder.a = client;
            // Assigned only after the client is fully configured, so a failure above leaves
            // retrofit null and the next call rebuilds.
            this.retrofit = retrofitBuilder.c();
        }
        return this.retrofit;
    }

    /**
     * Each getter below is keyed by its return type, not its name: getHabitsService, for example,
     * returns the BudgetExpenseApi held in budgetExpenseApi. The null rule of getDataSource
     * applies to all of them.
     */
    public final BudgetExpenseApi getHabitsService() {
        if (this.budgetExpenseApi == null) {
            e0_2 retrofit = getRetrofit();
            this.budgetExpenseApi = retrofit != null ? retrofit.b(BudgetExpenseApi.class) : null;
        }
        return Objects.requireNonNull(budgetExpenseApi);
    }

    public final BudgetApi getAccountService() {
        if (this.budgetApi == null) {
            e0_2 retrofit = getRetrofit();
            this.budgetApi = retrofit != null ? retrofit.b(BudgetApi.class) : null;
        }
        return Objects.requireNonNull(budgetApi);
    }

    public final CreditRepaymentApi getBudgetService() {
        if (this.creditRepaymentApi == null) {
            e0_2 retrofit = getRetrofit();
            this.creditRepaymentApi = retrofit != null ? retrofit.b(CreditRepaymentApi.class) : null;
        }
        return Objects.requireNonNull(creditRepaymentApi);
    }

    public final IncomeExpenseApi getGoalService() {
        if (this.incomeExpenseApi == null) {
            e0_2 retrofit = getRetrofit();
            this.incomeExpenseApi = retrofit != null ? retrofit.b(IncomeExpenseApi.class) : null;
        }
        return Objects.requireNonNull(incomeExpenseApi);
    }

    public final LendingAccountApi getCategoryService() {
        if (this.lendingAccountApi == null) {
            e0_2 retrofit = getRetrofit();
            this.lendingAccountApi = retrofit != null ? retrofit.b(LendingAccountApi.class) : null;
        }
        return Objects.requireNonNull(lendingAccountApi);
    }

    public final LoansAccountApi getTransactionService() {
        if (this.loansAccountApi == null) {
            e0_2 retrofit = getRetrofit();
            this.loansAccountApi = retrofit != null ? retrofit.b(LoansAccountApi.class) : null;
        }
        return Objects.requireNonNull(loansAccountApi);
    }

    public final SavingsApi getSyncService() {
        if (this.savingsApi == null) {
            e0_2 retrofit = getRetrofit();
            this.savingsApi = retrofit != null ? retrofit.b(SavingsApi.class) : null;
        }
        return Objects.requireNonNull(savingsApi);
    }

    public final SavingsTransactionApi getSyncStatusService() {
        if (this.savingsTransactionApi == null) {
            e0_2 retrofit = getRetrofit();
            this.savingsTransactionApi = retrofit != null ? retrofit.b(SavingsTransactionApi.class) : null;
        }
        return Objects.requireNonNull(savingsTransactionApi);
    }
}
