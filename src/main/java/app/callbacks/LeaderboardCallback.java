package app.callbacks;

import android.content.Context;

import app.background.PasswordResetHelper;

import app.retrofit.c_2;
import app.retrofit.d0_2;
import app.retrofit.e_2;

import com.google.android.gms.internal.measurement.a1_2;

import d9.o_2;

import app.sync.LeaderboardLoader;

import java.util.List;

import org.quatevo.com.api.data.ApiResponse;

public final class LeaderboardCallback implements e_2 {

    public final Context context;
    public final Callback listener;

    public LeaderboardCallback(final Context context, final LeaderboardLoader.LoadCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void b(final c_2 apiCall, final d0_2 apiCallResponse) {
        Object result;
        // A 401 status sends a password reset request but does not stop processing; the listener
        // is still notified below.
        if (apiCallResponse.a.m == 401) {
            PasswordResetHelper.requestPasswordReset(context);
        }
        // A missing body and a null data list both fall back to o_2.k, so the listener cannot tell
        // those two cases apart.
        if (apiCallResponse.a()) {
            final ApiResponse body = (ApiResponse) apiCallResponse.b;
            if (body != null) {
                final List data = (List) body.getData();
                if (null != data) {
                    result = data;
                } else {
                    result = o_2.k;
                }
            } else {
                result = o_2.k;
            }
        } else {
            result = a1_2.m(new Exception("Leaderboard Loading Failed"));
        }
        // Every path sets result, so the listener is called exactly once per response.
        listener.onResult(result);
    }

    @Override
    public void a(final c_2 apiCall, final Throwable throwable) {
        // If the throwable has no localized message, string concatenation puts the text "null" at
        // the end.
        final Object data = a1_2.m(new Exception("Leaderboard Loading Error " + throwable.getLocalizedMessage()));
        listener.onResult(data);
    }

}
