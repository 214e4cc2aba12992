/*
 * Receives the credit images loaded by CreditImageLoader. It hands the list, together with the
 * loan detail activity, to a DispatchRunnable2 that runs on the activity's UI thread, whichever
 * thread delivers the images.
 */
package app.ui.listeners;

import app.db.finance.CreditImage;
import app.finance.loaders.CreditImageLoader;
import executor.DispatchRunnable2;
import java.util.List;
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity;

public final class LoanListUiCallback implements CreditImageLoader.ImagesCallback {
    public final LoanAccountDetailedActivity activity;

    public LoanListUiCallback(LoanAccountDetailedActivity loanAccountDetailedActivity) {
        this.activity = loanAccountDetailedActivity;
    }

    @Override // app.finance.loaders.CreditImageLoader.ImagesCallback
    public final void onImagesLoaded(List<? extends CreditImage> list) {
        LoanAccountDetailedActivity loanAccountDetailedActivity = this.activity;
        // The list is passed on as received, and 7 is the value given to the runnable with it.
        loanAccountDetailedActivity.runOnUiThread(new DispatchRunnable2(7, loanAccountDetailedActivity, list));
    }
}
