package app.reflection;

import androidx.activity.j_2;

import app.journal.loader.JournalStatsLoader;

/**
 * Hands the completion to the UI thread of the fragment's activity; requireActivity throws if the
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
            fragment.requireActivity().runOnUiThread(new j_2(
                    fragment, 12));
        }
    }
