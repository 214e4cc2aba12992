/*
 * Handles the server's answer to a password-reset code check for PasswordResetCodeActivity. Both
 * outcomes first hide the progress indicator and re-enable submit on the activity. A successful
 * response whose body data is true opens SetNewPasswordActivity with the activity's email address
 * and the reset token given at construction, then finishes. Any other response shows a
 * non-cancelable dialog whose OK button uses DialogClickListener with code 3. A transport failure
 * shows a different dialog that uses ConfirmDialogListener with code 2.
 */
package app.auth.ui;

import org.quatevo.com.R;
import android.content.Intent;


import androidx.appcompat.app.AlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.dialogs.DialogClickListener;
import app.ui.listeners.ConfirmDialogListener;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.ui.views.register.PasswordResetCodeActivity;
import org.quatevo.com.ui.views.register.SetNewPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetCodeCallback implements Callback<ApiResponse<Boolean>> {
    
    private final PasswordResetCodeActivity activity;

    /**
     * The token is only forwarded as the reset_token_key extra on success; nothing else here reads
     * it.
     */
    private final String resetToken;

    public ResetCodeCallback(PasswordResetCodeActivity activity, String resetToken) {
        this.activity = activity;
        this.resetToken = resetToken;
    }


    @Override
    public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        PasswordResetCodeActivity resetActivity = this.activity;
        // Runs before the branching, so submit is re-enabled on every response, accepted or
        // rejected.
        PasswordResetCodeActivity.hideProgressAndEnableSubmit(resetActivity);
        Intent intent;
        // Three checks in order: HTTP success, a non-null body, and data equal to Boolean true.
        // areEqual treats null data as unequal, so a 200 reply with data false or null shows the
        // code dialog.
        if (response.isSuccessful() && response.body() != null && Intrinsics.areEqual(response.body().getData(), true)) {
            intent = new Intent(this.activity, SetNewPasswordActivity.class);
            String emailAddress = this.activity.emailAddress;
            if (emailAddress == null) {
                // Throws when emailAddress was never set, so SetNewPasswordActivity is never
                // started without it.
                Intrinsics.throwUninitializedPropertyAccessException("emailAddress");
            }

            intent.putExtra("email_address_intent_key", emailAddress);
            intent.putExtra("reset_token_key", this.resetToken);
            this.activity.startActivity(intent);
            // Finishing keeps the code screen off the back stack once the code is accepted.
            this.activity.finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            String title = this.activity.getResources().getString(R.string.password_reset_code_title);
            AlertDialog.Builder params = builder;
            params.setTitle(title);
            params.setMessage(this.activity.getResources().getString(R.string.password_reset_code_message));
            builder.setPositiveButton(this.activity.getResources().getString(R.string.ok_button), new DialogClickListener(this.activity, 3));
            // Non-cancelable, so back and outside taps are ignored and the dialog closes only
            // through OK and its listener.
            params.setCancelable(false);
            builder.create().show();
        }

    }

    @Override
    public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        PasswordResetCodeActivity resetActivity = this.activity;
        // Network or conversion failures also restore the submit state first; the dialog then uses
        // a different title, message and listener from the rejected-code case.
        PasswordResetCodeActivity.hideProgressAndEnableSubmit(resetActivity);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        String title = this.activity.getResources().getString(R.string.password_reset_failed_title);
        AlertDialog.Builder params = builder;
        params.setTitle(title);
        params.setMessage(this.activity.getResources().getString(R.string.sorry_we_couldn_t_verify_the_code));
        builder.setPositiveButton(this.activity.getResources().getString(R.string.ok_button), new ConfirmDialogListener(this.activity, 2));
        params.setCancelable(false);
        builder.create().show();
    }
}
