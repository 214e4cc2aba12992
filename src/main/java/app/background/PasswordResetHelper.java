/*
 * Replaces the signed-in user's password with a freshly generated one through the planner API, and
 * writes it into the local user row once the server confirms. The user is looked up by the
 * "pre_user_uuid" preference twice: before the request, to get the email, and again inside the
 * callback at response time. resetPasswordIfLegacyHash is a guard that starts this flow only for
 * stored passwords with one specific prefix.
 */
package app.background;

import android.content.Context;

import app.api.PlannerApi;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.auth.PasswordResetResource;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.database.greendao.entites.UserDao;

import app.prefs.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PasswordResetHelper {

    public static void requestPasswordReset(final Context context) {
        // The cast requires the given context to be the ApplicationContext instance itself; an
        // activity passed here would fail the cast.
        final UserDao userDao = ((ApplicationContext) context).getUserDao();
        final User user = userDao.load(AppPreferences.getPreUserUuid(context));

        // New password: 8 to 10 random letters and digits, upper-cased.
        final List<Character> domain = new ArrayList<>();
        for (char c = 'a'; c <= 'z'; c++) {
            domain.add(c);
        }
        for (char c = 'A'; c <= 'Z'; c++) {
            domain.add(c);
        }
        for (char c = '0'; c <= '9'; c++) {
            domain.add(c);
        }
        // SecureRandom picks both the length and every character. nextInt(3) yields 0 to 2, so the
        // length is 8, 9 or 10, and each character comes from the 62 entries built above.
        final SecureRandom random = new SecureRandom();
        final int length = 8 + random.nextInt(3);
        final StringBuilder resetToken = new StringBuilder();
        for (int index = 1; index <= length; index++) {
            resetToken.append(domain.get(random.nextInt(domain.size())));
        }
        final String newPassword = resetToken.toString().replace("-", "").toUpperCase(Locale.ROOT);

        final Callback<ApiResponse<Boolean>> resetCallback = new Callback<ApiResponse<Boolean>>() {
            @Override
            public void onFailure(
                    final Call<ApiResponse<Boolean>> call,
                    final Throwable t
            ) {
                // A failed reset request is ignored.
            }

            @Override
            public void onResponse(
                    final Call<ApiResponse<Boolean>> call,
                    final Response<ApiResponse<Boolean>> response
            ) {
                if (!response.isSuccessful()) return;
                final ApiResponse<Boolean> body = response.body();
                // Only a body whose data is Boolean.TRUE counts as success. A null body, null data
                // or false leave the local password unchanged.
                final boolean responseValue = body != null && Boolean.TRUE.equals(body.getData());
                if (responseValue) {
                    // The user is looked up again by the same preference key at response time, and
                    // insertOrReplace writes that whole row back with the new password.
                    final User user = userDao.load(AppPreferences.getPreUserUuid(context));
                    user.setPassword(newPassword);
                    userDao.insertOrReplace(user);
                }
            }
        };
        final PasswordResetResource resource = new PasswordResetResource(
                "APP_SECRET_PLACEHOLDER",
                user.getEmail(),
                newPassword
        );
        PlannerApi.ensureRetrofit();
        PlannerApi.plannerService().resetPassword(resource).enqueue(resetCallback);
    }

    /**
     * Starts a reset only when the stored password begins with "$2a$10$"; any other value returns
     * without a network call. A password set by requestPasswordReset contains only upper-case
     * letters and digits, so it never matches and cannot trigger a second reset.
     */
    public static void resetPasswordIfLegacyHash(final Context context) {
        final UserDao userDao = ((ApplicationContext) context).getUserDao();
        final User user = userDao.load(AppPreferences.getPreUserUuid(context));
        final String password = user.getPassword();
        if (!password.startsWith("$2a$10$")) return;
        requestPasswordReset(context);
    }
}
