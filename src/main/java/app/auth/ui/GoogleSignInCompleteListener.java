/*
 * Handles the finished Google sign-in task for SigninActivity. It first posts SwitchEvent(false)
 * on the default EventBus. On success it passes the account's display name, email and id to
 * AuthHelper.INSTANCE.register, together with an AuthStopCallback. On failure it shows a long
 * toast and hides the activity's progress bar. The activity given at construction supplies the
 * context, the resources and the progress view.
 */
package app.auth.ui;

import org.quatevo.com.R;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.auth.AuthHelper;
import app.event.SwitchEvent;

import org.quatevo.com.ui.views.register.SigninActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import org.greenrobot.eventbus.EventBus;

public final class GoogleSignInCompleteListener implements OnCompleteListener<GoogleSignInAccount> {

    private final SigninActivity activity;

    public GoogleSignInCompleteListener(SigninActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GoogleSignInAccount> taskComplete) {
        int i = SigninActivity.NO_FLAGS;
        SigninActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(taskComplete, "taskComplete");
        // Posted before the result is inspected, so every completion sends false here, whether it
        // succeeded or not.
        EventBus.getDefault().post(new SwitchEvent(false));
        if (taskComplete.isSuccessful()) {
            try {
                // lets the catch below name the checked exception of the sign-in result
                if (false) {
                    throw (ApiException) null;
                }
                GoogleSignInAccount account = taskComplete.getResult();
                // When getResult returns null, registration is skipped and nothing more is posted.
                if (account != null) {
                    AuthHelper.INSTANCE.register(activity, account.getDisplayName(), account.getEmail(), account.getId(), new AuthStopCallback());
                }
            } catch (ApiException e) {
                e.printStackTrace();
                // After the stack trace is printed, false is posted a second time, so the failure
                // path leaves the same switch state as the start.
                EventBus.getDefault().post(new SwitchEvent(false));
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.google_signin_failed_toast),
                    Toast.LENGTH_LONG).show();
            View progressBar = activity.progressBar;
            // Throws Kotlin's UninitializedPropertyAccessException when progressBar was never
            // assigned, so setVisibility below only runs on a real view.
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            }
            progressBar.setVisibility(View.GONE);
        }
    }
}
