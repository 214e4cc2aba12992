package androidx.activity;

import app.dashboard.DashboardFragment;

/**
 * Same pattern as j_2: the id selects the action and the target must be of the matching type.
 * Id 11 (and any other) reloads the home dashboard's today lists, on the thread it runs on.
 */
public final class RefreshDashboardRunnable implements Runnable {
    public final int k;
    public final Object l;

    public RefreshDashboardRunnable(Object target, int id) {
        this.k = id;
        this.l = target;
    }

    @Override
    public final void run() {
        switch (this.k) {
            default:
                DashboardFragment dashboardFragment = (DashboardFragment) this.l;
                // An IllegalStateException from a detached fragment is swallowed.
                try {
                    dashboardFragment.loadDashboardData();
                } catch (IllegalStateException ignored) {
                }
        }
    }
}
