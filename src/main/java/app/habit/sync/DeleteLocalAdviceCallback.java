package app.habit.sync;

import app.database.media.PushRegistration;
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
 * Applies server sync advice to local habit progress records: each entry proposing "delete_local"
 * removes the record loaded by its Android id.
 */
public final class DeleteLocalAdviceCallback implements e_2 {

    public final ApplicationContext context;


    public DeleteLocalAdviceCallback(ApplicationContext context) {
        this.context = context;
    }


    @Override
    public void b(c_2 call, d0_2 response) {
        // A failed response check, a null body or a null data list each end handling with nothing
        // deleted.
        if (ResponseChecks.checkResponse(call, "call", response, "response")) {
            ApiResponse apiResponse;
            // Process the response here
            apiResponse = (ApiResponse) response.b;
            if (apiResponse == null) {
                return;
            }
            List<SyncClientAdvice> data = (List<SyncClientAdvice>) apiResponse.getData();
            if (data == null) {
                return;
            }
            for (SyncClientAdvice datum : data) {

                if (h_2.Y(datum.getProposedOperation(), "delete_local", true)) {
                    long idFetched = datum.getObjectAndroidId();
                    // Delete the local record
                    PushRegistration registration = (PushRegistration) context.getHabitProgressDao().load(idFetched);
                    // Advice for a record that no longer exists locally is skipped, so repeated
                    // advice deletes nothing twice.
                    if (registration == null) {
                        continue;
                    }
                    context.getHabitProgressDao().delete(registration);
                }
            }
        }
    }

    @Override
    public void a(c_2 call, Throwable t) {
        // Failures are only logged; no local record changes.
        ErrorLogger.log(call, "call", t, "t");
    }
}
