/*
 * On the finance screen, once shared preferences mark M-Pesa onboarding as complete, shows or
 * hides the sync notification and then queues an SmsImportTask on the application's executor.
 * Before onboarding completes, it returns without touching the view or starting an import.
 */
package app.credit;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.sms4.SmsImportTask;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ApplicationContext;

public final class MpesaSyncRunnable implements Runnable {
    public final FinanceFragment screen;
    /**
     * A positive value alone is enough to show the sync notification, whatever the stored
     * availability flag says.
     */
    public final long delayMillis;


    public MpesaSyncRunnable(FinanceFragment screen, final long delayMillis) {
        this.screen = screen;
        this.delayMillis = delayMillis;
    }


    @Override
    public void run() {
        /*Intentionally read*/
        FinanceFragment screen = this.screen;
        Intrinsics.checkNotNullParameter(screen, "this$0");

        try {
            // Nothing to do until the M-Pesa onboarding is completed
            SharedPreferences prefs = screen.requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
            boolean onboardingCompleted = prefs.getBoolean("mpesa.onboarding.completed.key", false);
            if (!onboardingCompleted) {
                return; // No action required during onboarding
            }

            // show the sync notification when a delay is set or sync is flagged as available
            boolean mpesaSyncAvailable = prefs.getBoolean("show.mpesa.sync.available.pref", false);
            long l = this.delayMillis;
            // Example: delayMillis 0 with the flag false hides the view; delayMillis 0 with the
            // flag true, or a positive delay with the flag false, shows it.
            if ((l <= 0) && !mpesaSyncAvailable) {
                View notificationView = screen.mpesaSyncNotificationView;
                if (notificationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mpesaSyncNotificationView");
                    throw null;
                }
                notificationView.setVisibility(View.GONE);
            } else {
                View notificationView = screen.mpesaSyncNotificationView;
                if (notificationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mpesaSyncNotificationView");
                    throw null;
                }
                notificationView.setVisibility(View.VISIBLE);

            }

            // The import is queued on every run after onboarding, whether the notification was
            // shown or hidden.
            FragmentActivity activity = screen.requireActivity();
            Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
            // The cast needs the application object to be an ApplicationContext; otherwise a
            // ClassCastException escapes, since only IllegalStateException is caught.
            ApplicationContext appContext = (ApplicationContext) applicationContext;

            // run the SMS import in the background
            appContext.getExecutorService().execute(new SmsImportTask(appContext, null));

        } catch (IllegalStateException e2) {
            // lifeCycle owner state lost, abort update
        }
    }
}
