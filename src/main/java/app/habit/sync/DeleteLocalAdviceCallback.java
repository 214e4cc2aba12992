/*
 * Handles a Retrofit response that lists sync advice for habit progress records. Each entry whose
 * proposed operation is "delete_local", in any letter case, has its record loaded by Android id
 * from the habit progress DAO and deleted. Transport failures are only logged.
 */
package app.habit.sync;

import app.database.media.PushRegistration;
import util.ResponseChecks;
import app.threading.ErrorLogger;

import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice;


public final class DeleteLocalAdviceCallback implements Callback<ApiResponse<List<SyncClientAdvice>>> {

    public final ApplicationContext context;


    public DeleteLocalAdviceCallback(ApplicationContext context) {
        this.context = context;
    }


    @Override
    public void onResponse(Call call, Response response) {
        // A failed response check, a null or failed body or a null data list each end handling with nothing
        // deleted.
        if (ResponseChecks.checkResponse(call, "call", response, "response")) {
            ApiResponse apiResponse;
            // Process the response here
            apiResponse = (ApiResponse) response.body();
            if (apiResponse == null || !apiResponse.isSuccess()) {
                return;
            }
            List<SyncClientAdvice> data = (List<SyncClientAdvice>) apiResponse.getData();
            if (data == null) {
                return;
            }
            for (SyncClientAdvice datum : data) {

                // Matching ignores case, so "DELETE_LOCAL" also counts; entries with any other
                // operation are skipped.
                if (StringsKt.equals(datum.getProposedOperation(), "delete_local", true)) {
                    long idFetched = datum.getObjectAndroidId();
                    // Delete the local record
                    PushRegistration registration = (PushRegistration) context.getHabitProgressDao().load(idFetched);
                    // The loaded object is cast to PushRegistration. Example: advice for ids 7
                    // (delete_local), 9 (another operation) and 12 (delete_local, nothing stored)
                    // deletes record 7 only, and 12 is skipped without error.
                    if (registration == null) {
                        continue;
                    }
                    context.getHabitProgressDao().delete(registration);
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Failures are only logged; there is no retry and local data stays as it was.
        ErrorLogger.log(call, "call", t, "t");
    }
}
