/*
 * Applies the server's delete advice to local credit repayments once a repayment delete sync call
 * returns. Advices whose operation is delete_local are resolved through the credit repayment DAO
 * of the shared application context. Repayments are found by iOS uuid rather than Android id, and
 * each one found is deleted.
 */
package app.finance.sync;

import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Iterator;
import java.util.List;

import app.db.finance.CreditRepayment;
import util.ResponseChecks;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice;

public final class CreditRepaymentDeleteCallback implements Callback<ApiResponse<List<? extends SyncClientAdvice>>> {
    /**
     * Holds the credit repayment DAO access. It is set by the constructor and reused for every
     * advice.
     */
    public final ApplicationContext applicationContext;

    /**
     * On failure nothing happens, and no repayment is removed.
     */
    @Override
    public final void onFailure(Call<ApiResponse<List<? extends SyncClientAdvice>>> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<ApiResponse<List<? extends SyncClientAdvice>>> call, Response<ApiResponse<List<? extends SyncClientAdvice>>> response) {
        List<? extends SyncClientAdvice> data;
        // Nothing is read from the reply until the shared check reports success.
        if (!ResponseChecks.isSuccessful(call, "call", response, "response")) {
            return;
        }
        ApiResponse<List<? extends SyncClientAdvice>> body = response.body();
        // When the body or its data list is null, the handler ends without changes.
        if (body == null || (data = body.getData()) == null) {
            return;
        }
        ApplicationContext applicationContext = this.applicationContext;
        Iterator it = data.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            SyncClientAdvice advice = (SyncClientAdvice) it.next();
            // The test ignores case, so "Delete_Local" counts as a match. Advices with any other
            // operation leave their repayment in place.
            if (StringsKt.equals(advice.getProposedOperation(), "delete_local", true)) {
                // Credit repayments are keyed by the advice's iOS uuid, unlike budgets, which use
                // the Android id.
                CreditRepayment it2 = applicationContext.getCreditRepaymentDao().load(advice.getObjectIosUuid());
                // Only a repayment that load actually returns is passed to delete.
                if (it2 != null) {
                    applicationContext.getCreditRepaymentDao().delete(it2);
                }
            }
        }
    }

    public CreditRepaymentDeleteCallback(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }
}
