/*
 * Receives the attachments LoadAttachmentsTask loads for a finance entry. It passes the list,
 * together with the detail activity, to a runnable that runs on that activity's UI thread.
 */
package app.ui.listeners;

import java.util.List;

import app.db.finance.FinanceEntryAttachment;
import finance.loaders.LoadAttachmentsTask;
import org.quatevo.com.ui.views.finance.FinanceEntryDetailedActivity;

public final class FinanceEntryListUpdater implements LoadAttachmentsTask.AttachmentsCallback {

    public final FinanceEntryDetailedActivity activity;

    public FinanceEntryListUpdater(FinanceEntryDetailedActivity financeEntryDetailedActivity) {
        this.activity = financeEntryDetailedActivity;
    }

    @Override // finance.loaders.LoadAttachmentsTask.AttachmentsCallback
    public final void onAttachmentsLoaded(List<FinanceEntryAttachment> list) {
        FinanceEntryDetailedActivity activity = this.activity;
        // Views may only be changed on the main thread, so the list is handed over through
        // runOnUiThread rather than used here.
        activity.runOnUiThread(new androidx.biometric.LoadResultRunnable(12, activity, list));
    }
}
