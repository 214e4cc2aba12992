/*
 * Asks the release service for the current Android release number in the background and records
 * whether this build is older. `run` enqueues one request, and the callback parses the returned
 * string as an int and writes the comparison to the "update_required_state_pref" boolean through
 * AppPreferences. The flag is left as it was when the response is unsuccessful, the body or its
 * data is null, or the request fails.
 */
package app.background;

import android.content.Context;

import app.api.PlannerApi;

import org.quatevo.com.api.data.ApiResponse;

import app.prefs.AppPreferences;

import app.api.account.ReleaseApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppReleaseChecker implements Runnable {
    public final Context context;

    public AppReleaseChecker(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // ensureRetrofit is called before the static PlannerApi.retrofit field is read to create
        // the ReleaseApi proxy.
        PlannerApi.ensureRetrofit();
        final ReleaseApi releaseApi = PlannerApi.retrofit.create(ReleaseApi.class);
        final Callback<ApiResponse<String>> callback = new Callback<ApiResponse<String>>() {
            @Override
            public void onResponse(
                    final Call<ApiResponse<String>> call,
                    final Response<ApiResponse<String>> response
            ) {
                if (!response.isSuccessful()) return;
                final ApiResponse<String> body = response.body();
                if (body == null) return;
                final String data = body.getData();
                if (data == null) return;
                final int serverReleaseNumber = Integer.parseInt(data);
                // This build's release number is fixed here, and the flag becomes true only when
                // the server reports a larger one. For example, "261" gives 260 < 261, true, while
                // "260" or "259" gives false.
                final int thisAppReleaseNumber = 260;
                AppPreferences.putBoolean(
                        context,
                        "update_required_state_pref",
                        thisAppReleaseNumber < serverReleaseNumber
                );
            }

            @Override
            public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                // A failed release check is ignored.
            }
        };

        releaseApi.getAndroidRelease().enqueue(callback);
    }
}
