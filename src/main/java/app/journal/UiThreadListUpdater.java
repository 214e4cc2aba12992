/*
 * Receives the loaded sticker list and posts it to the journal form's UI thread through a
 * LoadResultRunnable built with code 20, so the list is handled on the UI thread whatever thread
 * the loader calls back from.
 */
package app.journal;

import android.app.Activity;

import java.util.ArrayList;

import app.journal.loader.StickerListLoader.StickerListCallback;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

public final class UiThreadListUpdater implements StickerListCallback {
    public final JournalFormActivity activity;

    public UiThreadListUpdater(JournalFormActivity journalFormActivity) {
        this.activity = journalFormActivity;
    }

    @Override
    public final void onStickersLoaded(ArrayList arrayList) {
        Activity activity = this.activity;
        activity.runOnUiThread(new androidx.biometric.LoadResultRunnable(20, activity, arrayList));
    }
}
