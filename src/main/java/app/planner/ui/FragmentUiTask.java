package app.planner.ui;

import androidx.appcompat.widget.t1_2;
import androidx.fragment.app.Fragment;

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
        // requireActivity throws if the fragment has been detached by the time deletion finishes.
        fragment.requireActivity().runOnUiThread(new t1_2(fragment, 9));
    }
}
