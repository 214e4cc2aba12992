/*
 * Handles the reply to a password-reset request from ResetPasswordActivity. The activity moves on
 * only when the response is successful, its body is non-null and its data equals true: it then
 * opens PasswordResetCodeActivity with the typed email address and finishes. Every other response,
 * and every transport failure, calls ResetPasswordActivity.showAlertDialog instead.
 */
package app.auth.ui;

import android.content.Intent;
import android.widget.EditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ResponseChecks;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.ui.views.register.PasswordResetCodeActivity;
import org.quatevo.com.ui.views.register.ResetPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordCallback implements Callback<ApiResponse<Boolean>> {
    
    private final ResetPasswordActivity activity;

    public ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
        // The result of ResponseChecks.checkParamsAndIsSuccessful gates the success path; false
        // goes straight to the alert below.
        boolean successful = ResponseChecks.checkParamsAndIsSuccessful(call, "call", response, "response");
        ResetPasswordActivity resetActivity = this.activity;
        if (successful) {
            ApiResponse<Boolean> body = response.body();
            if (body != null) {
                Boolean data = body.getData();
                // areEqual treats null data as unequal, so null and false both reach the alert.
                if (Intrinsics.areEqual(data, true)) {
                    Intent intent = new Intent(resetActivity, PasswordResetCodeActivity.class);
                    EditText emailEditText = resetActivity.emailAddressEditText;
                    if (emailEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emailAddressEditText");
                    }

                    // The email is read from the edit text when the reply arrives, so whatever the
                    // field holds at that moment is passed on.
                    intent.putExtra("email_address_intent_key", emailEditText.getText().toString());
                    resetActivity.startActivity(intent);
                    resetActivity.finish();
                    // This return is the only way to skip the alert; every other path out of the
                    // nested checks reaches it.
                    return;
                }
            }
        }

        ResetPasswordActivity.showAlertDialog(resetActivity);
    }

    @Override
    public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        ResetPasswordActivity.showAlertDialog(this.activity);
    }
}
