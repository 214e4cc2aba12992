/*
 * Handles clicks on the finance screen by action code: 0 fades out the M-Pesa sync notification,
 * and any other code opens the month picker.
 */
package app.credit;

import android.view.View;

import app.auth.ViewAnimations;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenClickHandlerB implements View.OnClickListener {
    public final int action;
    public final FinanceFragment screen;


    public ScreenClickHandlerB(FinanceFragment screen, final int action) {
        this.action = action;
        this.screen = screen;
    }


    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> {
                /*Intentionally read*/
                final int initialFlag = FinanceFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(screen, "this$0");

                // The notification view must already be bound on the fragment, or an
                // uninitialized-property exception is thrown before any fade starts.
                View notificationView = screen.mpesaSyncNotificationView;
                if (notificationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mpesaSyncNotificationView");
                    throw null;
                }
                ViewAnimations.fadeOut(notificationView, 200);
            }
            default -> {
                /*Intentionally read*/
                final int initialFlag2 = FinanceFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(screen, "this$0");

                // Any code other than 0, not just 1, reaches this branch.
                screen.showMonthPicker();
            }
        }
    }
}
