package app.planner.ui;

import androidx.appcompat.widget.t1_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.tasks.DeleteNotesTask;

/**
 * Runs when note deletion completes and passes control back to the fragment on the UI thread.
 */
public final class FragmentUiTask implements DeleteNotesTask.DoneCallback {
    public final NotesFragment fragment;

    public FragmentUiTask(NotesFragment notesFragment) {
        this.fragment = notesFragment;
    }

    @Override // app.tasks.DeleteNotesTask.DoneCallback
    public final void onComplete() {
        Fragment fragment = this.fragment;
        // The fragment may have been detached by the time deletion finishes; skip the UI update then.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new t1_2(fragment, 9));
        }
    }
}
