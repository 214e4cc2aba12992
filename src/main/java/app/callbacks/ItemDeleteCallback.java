/*
 * Deletes one stored ErrorLog record from the local DAO once the server confirms it has taken that
 * record. Any response that is not a clear success keeps the local record, and network failures
 * are only logged.
 */
package app.callbacks;

import android.content.Context;

import util.ResponseChecks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.threading.ErrorLogger;

import errors.ErrorLog;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;

public final class ItemDeleteCallback implements Callback<ApiResponse<Boolean>> {

    /**
     * Must be the ApplicationContext instance, because onResponse casts it to reach the DAO.
     */
    public final Context context;
    /**
     * The local record to remove once the server confirms.
     */
    public final ErrorLog item;

    public ItemDeleteCallback(final Context context, final ErrorLog item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void onResponse(final Call<ApiResponse<Boolean>> apiCall, final Response<ApiResponse<Boolean>> apiCallResponse) {
        if (ResponseChecks.check(apiCall, "call", apiCallResponse, "response")) {
            final ApiResponse<Boolean> body = apiCallResponse.body();
            // All three must hold: a body exists, its success flag is set, and its data is
            // Boolean.TRUE (a null data value fails equals), so partial or negative replies keep
            // the record.
            if (body != null && body.isSuccess() && Boolean.TRUE.equals(body.getData())) {
                ((ApplicationContext) context).getMPesaProcessingErrorDao().delete(item);
            }
        }
    }

    @Override
    public void onFailure(final Call<ApiResponse<Boolean>> apiCall, final Throwable throwable) {
        ErrorLogger.log(apiCall, "call", throwable, "t");
    }
}
