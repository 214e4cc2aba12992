/*
 * Deletes local Habit records named in sync advice. The response must pass ResponseChecks and
 * carry a successful body with a data list. Each item whose operation equals "delete_local",
 * ignoring case, is looked up by Android id in the habit DAO and removed if found. Call failures
 * are only logged.
 */
package app.habit.sync;

import app.database.media.Habit;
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


public final class DeleteLocalAdviceCallbackC implements Callback<ApiResponse<List<SyncClientAdvice>>> {

    public final ApplicationContext context;


    public DeleteLocalAdviceCallbackC(ApplicationContext context) {
        this.context = context;
    }


    @Override
    public void onResponse(Call call, Response response) {
        /*responseCheck*/
        if (!ResponseChecks.checkResponse(call, "call", response, "response")) {
            return;
        }

        // A failed check, a null or failed body or a null data list ends handling without deleting anything.
        ApiResponse body = (ApiResponse) response.body();
        if (body == null || !body.isSuccess()) {
            return;
        }

        List<SyncClientAdvice> data = (List<SyncClientAdvice>) body.getData();
        if (data == null) {
            return;
        }

        for (SyncClientAdvice syncClientAdvice : data) {
            // Only this operation leads to a deletion; advice with any other operation leaves the
            // habit untouched.
            if (StringsKt.equals(syncClientAdvice.getProposedOperation(), "delete_local", true)) {
                long androidId = syncClientAdvice.getObjectAndroidId();
                Habit habit = (Habit) context.getHabitDao().load(androidId);
                // Example: "delete_local" advice for ids 3 and 5, with only habit 3 stored,
                // deletes habit 3 and skips 5.
                if (habit == null) {
                    continue;
                }
                context.getHabitDao().delete(habit);
            }
        }

    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Nothing is retried; the failure is only handed to ErrorLogger with the call.
        ErrorLogger.log(call, "call", t, "t");
    }
}
