/*
 * One click listener serves two SigninActivity buttons, chosen by the action code given at
 * construction. Action 0 shows the progress bar and starts Google sign-in through AuthHelper. Any
 * other value opens RegisterActivity and finishes the sign-in screen.
 */
package app.auth.ui;

import android.content.Intent;
import android.view.View;

import app.auth.AuthHelper;

import org.quatevo.com.ui.views.register.RegisterActivity;
import org.quatevo.com.ui.views.register.SigninActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SigninClickListener implements View.OnClickListener {

    private final SigninActivity activity;
    /**
     * Only 0 starts Google sign-in; every other value falls to the default branch.
     */
    private final int action;

    public SigninClickListener(SigninActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int i = SigninActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                View progressBar = this.activity.progressBar;
                if (progressBar == null) {
                    // Throws when progressBar was never assigned; the bar is shown before the
                    // sign-in flow begins.
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                }

                progressBar.setVisibility(View.VISIBLE);
                AuthHelper.startGoogleSignIn(this.activity);
                return;
            }
            default: {
                int i = SigninActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, RegisterActivity.class));
                // Finishing keeps SigninActivity off the back stack behind the register screen.
                this.activity.finish();
            }
        }
    }
}
