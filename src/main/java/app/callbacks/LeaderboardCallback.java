/*
 * Turns a leaderboard response into a single value handed to a ResultListener. A successful
 * response yields the returned list, or an empty list. An HTTP error or a transport failure yields
 * a Kotlin Result failure wrapping an Exception. A 401 reply also starts a password-reset request
 * through PasswordResetHelper.
 */
package app.callbacks;

import android.content.Context;

import app.background.PasswordResetHelper;

import kotlin.collections.CollectionsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.ResultKt;


import callbacks.ApiRequests;

import java.util.List;

import org.quatevo.com.api.data.ApiResponse;

public final class LeaderboardCallback implements Callback {

    public final Context context;
    public final ApiRequests.ResultListener listener;

    public LeaderboardCallback(final Context context, final ApiRequests.ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(final Call apiCall, final Response apiCallResponse) {
        // Holds either a List or the object from ResultKt.createFailure, so the listener receives
        // an untyped Object and must tell the two apart.
        Object result;
        // There is no return here, so a 401 still reaches the branches below. Because it is not a
        // successful response, the listener also receives the failure result.
        if (apiCallResponse.code() == 401) {
            PasswordResetHelper.requestPasswordReset(context);
        }
        // A missing body and a null data list both fall back to an empty list, so the listener cannot tell
        // those two cases apart.
        if (apiCallResponse.isSuccessful()) {
            final ApiResponse body = (ApiResponse) apiCallResponse.body();
            if (body != null) {
                final List data = (List) body.getData();
                if (null != data) {
                    result = data;
                } else {
                    result = CollectionsKt.emptyList();
                }
            } else {
                result = CollectionsKt.emptyList();
            }
        } else {
            // Reached for any non-2xx code, for example 500 or the 401 above.
            result = ResultKt.createFailure(new Exception("Leaderboard Loading Failed"));
        }
        listener.onResult(result);
    }

    @Override
    public void onFailure(final Call apiCall, final Throwable throwable) {
        // String concatenation turns a null localized message into the text "null", giving
        // "Leaderboard Loading Error null".
        final Object data = ResultKt.createFailure(new Exception("Leaderboard Loading Error " + throwable.getLocalizedMessage()));
        listener.onResult(data);
    }

}
