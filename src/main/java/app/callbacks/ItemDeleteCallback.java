package app.callbacks;

import android.content.Context;

import util.ResponseChecks;

import app.retrofit.c_2;
import app.retrofit.d0_2;
import app.retrofit.e_2;

import app.threading.ErrorLogger;

import od.ErrorLog;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;

/**
 * Deletes the local ErrorLog only after the server confirms the removal.
 */
public final class ItemDeleteCallback implements e_2<ApiResponse<Boolean>> {

    public final Context context;
    public final ErrorLog item;

    public ItemDeleteCallback(final Context context, final ErrorLog item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void b(final c_2<ApiResponse<Boolean>> apiCall, final d0_2<ApiResponse<Boolean>> apiCallResponse) {
        if (ResponseChecks.check(apiCall, "call", apiCallResponse, "response")) {
            final ApiResponse<Boolean> body = apiCallResponse.b;
            // All three conditions must hold. Otherwise the item stays in the local table.
            if (body != null && body.isSuccess() && body.getData()) {
                ((ApplicationContext) context).getMPesaProcessingErrorDao().delete(item);
            }
        }
    }

    @Override
    public void a(final c_2<ApiResponse<Boolean>> apiCall, final Throwable throwable) {
        // On failure the error is only logged and the item is kept.
        ErrorLogger.log(apiCall, "call", throwable, "t");
    }
}
