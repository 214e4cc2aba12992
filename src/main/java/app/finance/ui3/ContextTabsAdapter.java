/*
 * Four-tab ViewPager2 adapter. Each tab is a ContextTabFragment built from a title string resource
 * and a description string resource, both passed through y_2.p with the stored context.
 */
package app.finance.ui3;

import org.quatevo.com.R;
import android.content.Context;

import androidx.activity.y_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.finance.tabs.ContextTabFragment;

public final class ContextTabsAdapter extends FragmentStateAdapter {
	public final Context context;

	public ContextTabsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Context context) {
		super(fragmentManager, lifecycle);
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return 4;
	}

	@Override
	public Fragment createFragment(int position) {
		Context context = this.context;
		// Positions 0 to 3 map to the all, home, work and errands tabs, each pairing a title with
		// its own description.
		switch (position) {
			case 0:
				return new ContextTabFragment(y_2.p(context, R.string.context_tab_all), y_2.p(context, R.string.context_tab_all_description));
			case 1:
				return new ContextTabFragment(y_2.p(context, R.string.context_tab_home), y_2.p(context, R.string.context_tab_home_description));
			case 2:
				return new ContextTabFragment(y_2.p(context, R.string.context_tab_work), y_2.p(context, R.string.context_tab_work_description));
			case 3:
				return new ContextTabFragment(y_2.p(context, R.string.context_tab_errands), y_2.p(context, R.string.context_tab_errands_description));
			default:
				// Only reached for positions outside 0 to 3. It pairs the errands title with the
				// anywhere description.
				return new ContextTabFragment(y_2.p(context, R.string.context_tab_errands), y_2.p(context, R.string.context_tab_anywhere_description));
		}
	}
}
