package app.finance.ui3;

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
		// Four tabs, positions 0 to 3.
		return 4;
	}

	@Override
	public Fragment createFragment(int position) {
		Context context = this.context;
		// Each tab gets two string resources as constructor arguments. A position past 3 falls
		// back to a pair that reuses tab 3's first string.
		switch (position) {
			case 0:
				return new ContextTabFragment(y_2.p(context, 2131953054), y_2.p(context, 2131953055));
			case 1:
				return new ContextTabFragment(y_2.p(context, 2131953050), y_2.p(context, 2131952540));
			case 2:
				return new ContextTabFragment(y_2.p(context, 2131953049), y_2.p(context, 2131952846));
			case 3:
				return new ContextTabFragment(y_2.p(context, 2131953051), y_2.p(context, 2131952662));
			default:
				return new ContextTabFragment(y_2.p(context, 2131953051), y_2.p(context, 2131953052));
		}
	}
}
