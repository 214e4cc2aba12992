package app.reflection;

import androidx.activity.j_2;
import androidx.fragment.app.FragmentActivity;

import app.journal.loader.JournalStatsLoader;

/**
 * Hands the completion to the UI thread of the fragment's activity; nothing is posted if the
 * fragment is no longer attached.
 */
public final class FragmentCompletionCallback
    implements JournalStatsLoader.LoadCallback {

        public final JournalListFragment fragment;

        public FragmentCompletionCallback(
                JournalListFragment
                fragment){
            this.fragment = fragment;
        }

        @Override
        public void onComplete() {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new j_2(
                        fragment, 12));
            }
        }
    }
