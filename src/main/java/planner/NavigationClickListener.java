package planner;

import android.content.Intent;
import android.view.View;

import org.quatevo.com.ui.views.register.ResetPasswordActivity;
import org.quatevo.com.ui.views.register.SigninActivity;

/**
 * Click that leaves a screen for another, by kind: 2 "forgot password" of SigninActivity, which
 * opens ResetPasswordActivity in its place (that screen's back opens sign-in again).
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                SigninActivity activity = (SigninActivity) this.target;
                activity.startActivity(new Intent(activity, ResetPasswordActivity.class));
                activity.finish();
                return;
            }
            default:
                throw new IllegalStateException("NavigationClickListener " + this.kind + " has no target");
        }
    }
}
