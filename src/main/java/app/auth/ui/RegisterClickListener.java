/*
 * One click listener serves two RegisterActivity buttons, chosen by the action code given at
 * construction. Action 0 shows the progress bar and starts Google sign-in through AuthHelper. Any
 * other value opens PolicyDisclaimerActivity and finishes the register screen.
 */
package app.auth.ui;

import android.content.Intent;
import android.view.View;

import app.auth.AuthHelper;

import org.quatevo.com.ui.views.onboarding.PolicyDisclaimerActivity;
import org.quatevo.com.ui.views.register.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterClickListener implements View.OnClickListener {

    private final RegisterActivity activity;
    /**
     * Only 0 selects the Google sign-in branch; every other value, negatives included, goes to the
     * default branch.
     */
    private final int action;

    public RegisterClickListener(RegisterActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int defaultResult = RegisterActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                View progress = activity.progressBar;
                // Throws when progressBar was never assigned. The bar is made visible before
                // sign-in starts, so it shows while the sign-in task runs.
                if (progress == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                }
                progress.setVisibility(View.VISIBLE);
                AuthHelper.startGoogleSignIn(this.activity);
                return;
            }
            default: {
                int defaultResult = RegisterActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(
                        this.activity.getApplicationContext(),
                        PolicyDisclaimerActivity.class)
                );
                // Finishing removes RegisterActivity from the back stack, so pressing back on the
                // disclaimer does not return here.
                this.activity.finish();
            }
        }
    }
}
