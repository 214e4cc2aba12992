package app.habit.sync;

import app.database.media.Habit;
import util.ResponseChecks;
import app.threading.ErrorLogger;

import app.retrofit.c_2;
import app.retrofit.d0_2;
import app.retrofit.e_2;

import java.util.List;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice;

import v9.h_2;

/**
 * Applies server sync advice to local habits; each "delete_local" entry removes the habit loaded
 * by its Android id.
 */
public final class DeleteLocalAdviceCallbackC implements e_2 {

    public final ApplicationContext context;


    public DeleteLocalAdviceCallbackC(ApplicationContext context) {
        this.context = context;
    }


    @Override
    public void b(c_2 call, d0_2 response) {
        /*responseCheck*/
        if (!ResponseChecks.checkResponse(call, "call", response, "response")) {
            return;
        }

        // A failed check, a null body or a null data list ends handling without deleting anything.
        ApiResponse body = (ApiResponse) response.b;
        if (body == null) {
            return;
        }

        List<SyncClientAdvice> data = (List<SyncClientAdvice>) body.getData();
        if (data == null) {
            return;
        }

        for (SyncClientAdvice syncClientAdvice : data) {
            if (h_2.Y(syncClientAdvice.getProposedOperation(), "delete_local", true)) {
                long androidId = syncClientAdvice.getObjectAndroidId();
                Habit habit = (Habit) context.getHabitDao().load(androidId);
                // Habits already missing locally are skipped, so duplicate advice deletes nothing.
                if (habit == null) {
                    continue;
                }
                context.getHabitDao().delete(habit);
            }
        }

    }

    @Override
    public void a(c_2 call, Throwable t) {
        ErrorLogger.log(call, "call", t, "t");
    }
}
