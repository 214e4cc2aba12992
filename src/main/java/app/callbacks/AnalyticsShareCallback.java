/*
 * Records, after a Retrofit call that returns a Boolean, that the analytics ID was shared. The
 * flag is written only when the response passes ResponseChecks.check, has a body, and that body's
 * data is exactly true. Transport failures are only passed to ErrorLogger and leave the flag
 * untouched.
 */
package app.callbacks;

import android.content.Context;

import util.ResponseChecks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.threading.ErrorLogger;

import java.util.Objects;

import org.quatevo.com.api.data.ApiResponse;

public final class AnalyticsShareCallback implements Callback<ApiResponse<Boolean>> {

    public final Context context;

    public AnalyticsShareCallback(final Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(final Call<ApiResponse<Boolean>> apiCall, final Response<ApiResponse<Boolean>> apiCallResponse) {
        if (ResponseChecks.check(apiCall, "call", apiCallResponse, "response")) {
            final boolean isDataPresent = apiCallResponse.body() != null;
            // Objects.equals with the boxed true treats null data like false, so a body whose data
            // is null or false never sets the flag.
            final boolean hasNoErrors = isDataPresent && Objects.equals(apiCallResponse.body().getData(), true);
            if (hasNoErrors) {
                // Mode 0 is Context.MODE_PRIVATE; apply() queues the preference write
                // asynchronously instead of blocking this callback.
                context.getSharedPreferences("org.aplus.planner.prefs", 0)
                        .edit().putBoolean("analytics.id.share.completed", true)
                        .apply();
            }
        }
    }

    public void onFailure(Call<ApiResponse<Boolean>> apiApiCall, Throwable throwable) {
        ErrorLogger.log(apiApiCall, "call", throwable, "t");
    }
}
