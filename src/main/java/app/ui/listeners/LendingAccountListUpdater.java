/*
 * Receives credit images loaded by CreditImageLoader. It hands them, with the lending account
 * detail activity, to a DispatchRunnable run on that activity's UI thread.
 */
package app.ui.listeners;

import java.util.List;

import app.db.finance.CreditImage;
import app.finance.loaders.CreditImageLoader;
import runnables.DispatchRunnable;
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity;

public final class LendingAccountListUpdater implements CreditImageLoader.ImagesCallback {

    public final LendingAccountDetailedActivity activity;

    public LendingAccountListUpdater(LendingAccountDetailedActivity lendingAccountDetailedActivity) {
        this.activity = lendingAccountDetailedActivity;
    }

    @Override // app.finance.loaders.CreditImageLoader.ImagesCallback
    public final void onImagesLoaded(List<? extends CreditImage> list) {
        LendingAccountDetailedActivity activity = this.activity;
        // runOnUiThread runs the runnable at once when already on the main thread; otherwise it
        // posts it there, so views can be updated safely from a loader callback.
        activity.runOnUiThread(new DispatchRunnable(6, activity, list));
    }
}
