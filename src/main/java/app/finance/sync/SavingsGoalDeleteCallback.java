package app.finance.sync;

import app.retrofit.ApiCallResponse;
import network.ResponseCallback;
import network.RetrofitCall;

import java.util.Iterator;
import java.util.List;

import app.db.finance.SavingsGoal;
import util.ResponseChecks;
import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice;
import text.StringUtils;

/**
 * Applies server sync advice to the local SavingsGoal table; only deletions are acted on.
 */
public final class SavingsGoalDeleteCallback implements ResponseCallback<ApiResponse<List<? extends SyncClientAdvice>>> {
    public final ApplicationContext applicationContext;

    /**
     * Failures are ignored, so local goals stay as they are until a later response.
     */
    @Override
    public final void onFailure(RetrofitCall<ApiResponse<List<? extends SyncClientAdvice>>> call, Throwable t) {
    }

    @Override
    public final void onResponse(RetrofitCall<ApiResponse<List<? extends SyncClientAdvice>>> call, ApiCallResponse<ApiResponse<List<? extends SyncClientAdvice>>> response) {
        List<? extends SyncClientAdvice> data;
        if (!ResponseChecks.isSuccessful(call, "call", response, "response")) {
            return;
        }
        ApiResponse<List<? extends SyncClientAdvice>> body = response.body;
        // A missing body or data list means there is nothing to apply.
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
            // Advice other than "delete_local" is skipped.
            if (StringUtils.equalsIgnoreCase(advice.getProposedOperation(), "delete_local", true)) {
                // Looked up by the iOS uuid; an absent row is skipped, so repeated advice does no
                // harm.
                SavingsGoal it2 = applicationContext.getSavingsGoalDao().load(advice.getObjectIosUuid());
                if (it2 != null) {
                    applicationContext.getSavingsGoalDao().delete(it2);
                }
            }
        }
    }

    public SavingsGoalDeleteCallback(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }
}
