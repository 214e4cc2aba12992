/*
 * Receives TransactionManager's load callback for the lending account detail screen and posts a
 * j_2, built from the activity and the value 8, to the activity's UI thread.
 */
package app.ui.listeners;

import app.finance.TransactionManager;
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity;

public final class LendingAccountUiRunner implements TransactionManager.Callback {
    public final LendingAccountDetailedActivity activity;

    public LendingAccountUiRunner(LendingAccountDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        this.activity.runOnUiThread(new androidx.activity.j_2(this.activity, 8));
    }
}
