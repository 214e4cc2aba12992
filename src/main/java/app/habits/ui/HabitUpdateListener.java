/*
 * Passes an updated habit draft from the habit update callback to the form activity's main thread.
 */
package app.habits.ui;

import android.app.Activity;

import app.background2.TaskRunner;
import loaders.HabitDefaults.HabitUpdateCallback;
import app.database.media.HabitDraft;

import org.quatevo.com.ui.views.habits.HabitFormActivity;

public final class HabitUpdateListener implements HabitUpdateCallback {
    public final HabitFormActivity activity;

    public HabitUpdateListener(HabitFormActivity habitFormActivity) {
        this.activity = habitFormActivity;
    }

    @Override
    public final void onHabitUpdated(HabitDraft habitDraft) {
        Activity activity2 = this.activity;
        // TaskRunner gets 11, the draft and the activity; runOnUiThread runs it at once if already
        // on the main thread.
        activity2.runOnUiThread(new TaskRunner(11, habitDraft, activity2));
    }
}
