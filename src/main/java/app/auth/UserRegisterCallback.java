/*
 * Handles the server's reply to a user registration request. A successful HTTP reply stores the
 * user's uuid and username in the app's private preferences, then opens the subscription plan
 * screen and closes the current one. An unsuccessful reply or a network failure only shows a long
 * toast and leaves the user on the same screen.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;

import app.resources.StringFormatter;

public final class UserRegisterCallback implements Callback<ApiResponse<UserResource>> {
    public final Activity activity;
    public final UserResource userResource;

    public UserRegisterCallback(Activity activity, UserResource userResource) {
        this.activity = activity;
        this.userResource = userResource;
    }

    // Stores the registered user and moves on to the plan selection
    @Override
    public final void onResponse(Call<ApiResponse<UserResource>> call, Response<ApiResponse<UserResource>> response) {
        Activity activity = this.activity;
        // Success depends only on the HTTP status. The body is not read, and the stored values
        // come from the userResource given to the constructor.
        if (!response.isSuccessful()) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.service_unavailable), Toast.LENGTH_LONG).show();
            return;
        }
        StringFormatter.savePreference(activity.getApplicationContext(), "org.aplus.planner.prefs", Context.MODE_PRIVATE, "pre_user_uuid", this.userResource.getUuid());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the value is readable before the next screen starts.
        activity.getApplicationContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit().putString("registered_user_name_ref", this.userResource.getUsername()).apply();
        activity.startActivity(new Intent(activity, SubscriptionPlanActivity.class));
        // finish closes this screen, so pressing back on the plan screen does not reopen it.
        activity.finish();
    }

    @Override
    public final void onFailure(Call<ApiResponse<UserResource>> call, Throwable t) {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.service_unavailable), Toast.LENGTH_LONG).show();
    }
}
