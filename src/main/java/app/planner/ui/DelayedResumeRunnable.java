/*
 * Refreshes DashboardFragment's task counts for the timestamp captured at construction, then marks
 * the counts as loaded and calls showContentIfReady, in that order.
 */
package app.planner.ui;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedResumeRunnable implements Runnable {
    public final DashboardFragment owner;
    /**
     * Fixed when the runnable is made, so a later run still uses this value rather than the time
     * at which it executes.
     */
    public final long timestamp;

    public DelayedResumeRunnable(DashboardFragment dashboardFragment, long timestamp) {
        this.owner = dashboardFragment;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long currentTimestamp = this.timestamp;
        int defaultResult = DashboardFragment.DEFAULT_RESULT;
        DashboardFragment dashboardFragment = this.owner;
        Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
        // If any step throws IllegalStateException, the rest is skipped: countsLoaded stays unchanged
        // and showContentIfReady is not called.
        try {
            dashboardFragment.updateTaskCounts(currentTimestamp);
            dashboardFragment.setCountsLoaded(true);
            dashboardFragment.showContentIfReady();
        } catch (IllegalStateException e) {
        }
    }
}
