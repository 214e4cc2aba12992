/*
 * Runs on the UI thread after a count arrives. If mobile money onboarding is done, it may post a
 * notification that transactions are waiting to be synced, then queues an SmsImportTask on the
 * application's shared executor. A detached fragment makes requireContext or requireActivity throw
 * IllegalStateException, which the catch ignores, so nothing further happens.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity;

import app.notification.NamedNotifier;
import app.sms4.SmsImportTask;

public final class MpesaSyncRunnable implements Runnable {

    public final DashboardFragment fragment;
    public final long lastSyncTime;

    public MpesaSyncRunnable(DashboardFragment fragment, long lastSyncTime) {
        this.fragment = fragment;
        this.lastSyncTime = lastSyncTime;
    }

    @Override
    public void run() {
        try {
            Context context = fragment.requireContext();

            // Without completed onboarding the method returns before both the notification and the
            // import task.
            if (!context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .getBoolean("mpesa.onboarding.completed.key", false)){
                return;
            }

            // The notification is posted when lastSyncTime is positive or the show-sync-available
            // flag is set; with zero or negative lastSyncTime and the flag unset, only the import
            // runs.
            if ((!(this.lastSyncTime > 0L) &&
                    !fragment.requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .getBoolean("show.mpesa.sync.available.pref", false))) {
            } else {
                Context applicationContext = fragment.requireContext().getApplicationContext();

                String resources = fragment.getResources()
                        .getString(R.string.transactions_ready_to_sync);

                String message = fragment.getResources()
                        .getString(R.string.mpesa_transactions_waiting_to_be_synced);


                Intent smsSync = new Intent(fragment.requireContext().getApplicationContext(),
                        SMSMobileMoneySyncActivity.class );


                NamedNotifier.INSTANCE.showNamedNotification(applicationContext,
                        resources, message, smsSync);
            }

            Context applicationContext = fragment.requireActivity().getApplicationContext();

            // The cast requires the process Application to be ApplicationContext, which supplies
            // the executor service.
            ApplicationContext activityContext =
                    (ApplicationContext) applicationContext;
            ExecutorService service = activityContext.getExecutorService();


            SmsImportTask task = new SmsImportTask(applicationContext, null);
            ((ThreadPoolExecutor)service).execute(task);
        } catch (IllegalStateException ex) {
        }
    }
}
