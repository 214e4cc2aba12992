/*
 * Applies server sync advice to locally stored habit reminders. After a successful response check,
 * each advice item marked "delete_local", compared without regard to case, loads the matching
 * HabitReminder by Android id and deletes it. Network failures are passed to ErrorLogger.
 */
package app.habit.sync;

import app.database.reminders.HabitReminder;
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


public final class DeleteLocalAdviceCallbackB implements Callback<ApiResponse<List<SyncClientAdvice>>> {

    public final ApplicationContext context;


    public DeleteLocalAdviceCallbackB(ApplicationContext context) {
        this.context = context;
    }


    @Override
    public void onResponse(Call call, Response response) {
        /*responseCheck*/
        if (!ResponseChecks.checkResponse(call, "call", response, "response")) {
            return;
        }

        // A null or failed body or a null data list ends handling quietly, leaving all reminders in place.
        ApiResponse body = (ApiResponse) response.body();
        if (body == null || !body.isSuccess()) {
            return;
        }

        List<SyncClientAdvice> data = (List<SyncClientAdvice>) body.getData();
        if (data == null) {
            return;
        }

        for (SyncClientAdvice syncClientAdvice : data) {
            // With ignoreCase true, "delete_local" matches in any letter case; an item with a
            // different operation is passed over.
            if (StringsKt.equals(syncClientAdvice.getProposedOperation(), "delete_local", true)) {
                long androidId = syncClientAdvice.getObjectAndroidId();
                HabitReminder habitReminder = (HabitReminder) context.getHabitReminderDao().load(androidId);
                // An id with no stored reminder is skipped, so repeated advice for a reminder
                // already deleted does not stop the loop.
                if (habitReminder == null) {
                    continue;
                }
                context.getHabitReminderDao().delete(habitReminder);
            }
        }

    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Failures are logged only; nothing is retried and no local data changes.
        ErrorLogger.log(call, "call", t, "t");
    }
}
