/*
 * Supplies a two-page fragment pager. Position 0 shows the journal list and position 1 shows the
 * trivia categories.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.reflection.JournalListFragment;
import app.trivia.TriviaCategoriesFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public TabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int getItemCount() {
        // Must stay in step with the branches in createFragment, because every position other than
        // 1 falls back to a journal list.
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return new JournalListFragment();
        }
        if (position != 1) {
            return new JournalListFragment();
        }
        return new TriviaCategoriesFragment();
    }
}
