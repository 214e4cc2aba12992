/*
 * Four-page ViewPager2 adapter for the planner screens. The tab listener and the section number
 * passed in are forwarded only to the project tabs page.
 */
package app.finance.ui3;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.planner.ui.CalendarFragment;
import app.planner.ui.DashboardFragment;
import app.planner.ui.NotesFragment;
import app.planner.ui.ProjectTabsFragment;
import tabs.TabFragmentList;

public final class EditPagerAdapter extends FragmentStateAdapter {
	public final TabFragmentList editListener;
	public final int section;

	public EditPagerAdapter(TabFragmentList editListener, int section, FragmentManager fragmentManager, Lifecycle lifecycle, Activity activity) {
		super(fragmentManager, lifecycle);
		Intrinsics.checkNotNullParameter(editListener, "editListener");
		Intrinsics.checkNotNullParameter(activity, "activity");
		this.editListener = editListener;
		this.section = section;
	}

	@Override
	public int getItemCount() {
		return 4;
	}

	@Override
	public Fragment createFragment(int i) {
		int section = this.section;
		TabFragmentList tabFragmentList = this.editListener;
		// Reading the nested ternary: 0 is ProjectTabsFragment with listener and section, 1 is
		// CalendarFragment(0), 2 is NotesFragment, 3 is DashboardFragment, and any other index is
		// ProjectTabsFragment again.
		return i != 0 ? i != 1 ? i != 2 ? i != 3 ? new ProjectTabsFragment(tabFragmentList, section) : new DashboardFragment() : new NotesFragment() : new CalendarFragment(0) : new ProjectTabsFragment(tabFragmentList, section);
	}
}
