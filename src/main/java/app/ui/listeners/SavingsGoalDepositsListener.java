/*
 * Receives the images loaded for a savings goal and hands them, together with the activity, to a
 * runnable run on the UI thread.
 */
package app.ui.listeners;

import java.util.List;

import app.db.finance.SavingsGoalImage;
import query.SavingsGoalImageQuery;

import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity;

public final class SavingsGoalDepositsListener implements SavingsGoalImageQuery.SavingsGoalImageCallback {
    public final SavingsGoalDetailedActivity activity;

    /**
     * called when the savings goal images are loaded
     * @param list of images
     */
    @Override
    public final void onImagesLoaded(List<? extends SavingsGoalImage> list) {
        try {
            // runOnUiThread runs the runnable at once when already on the UI thread; only then can
            // an IllegalStateException thrown by the runnable reach this catch, where it is
            // dropped.
            this.activity.runOnUiThread(new e.SavingsGoalImagesRunnable(11, this.activity, list));
        } catch (IllegalStateException ignored) { }
    }

    public SavingsGoalDepositsListener(SavingsGoalDetailedActivity savingsGoalDetailedActivity) {
        this.activity = savingsGoalDetailedActivity;
    }
}
