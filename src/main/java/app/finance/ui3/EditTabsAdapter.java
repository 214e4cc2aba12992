/*
 * Two-page ViewPager2 adapter for tasks and task lists. The listener goes only to the list page.
 */
package app.finance.ui3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.planner.ui.TaskListsFragment;
import app.planner.ui.TasksFragment;
import tabs.TabFragmentList;

public final class EditTabsAdapter extends FragmentStateAdapter {
	public final TabFragmentList editListener;

	public EditTabsAdapter(TabFragmentList editListener,  FragmentManager fragmentManager, Lifecycle lifecycle) {
		super(fragmentManager, lifecycle);
		this.editListener = editListener;
	}

	@Override
	public int getItemCount() {
		return 2;
	}

	@Override
	public Fragment createFragment(int i) {
		// Position 0 gives TasksFragment, 1 gives TaskListsFragment with the stored listener, and
		// any other index falls back to TasksFragment.
		return i != 0 ? i != 1 ? new TasksFragment() : new TaskListsFragment(this.editListener) : new TasksFragment();
	}
}
