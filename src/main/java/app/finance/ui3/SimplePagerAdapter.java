/*
 * Two-page ViewPager2 adapter showing reflections and then moments.
 */
package app.finance.ui3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.reflection.MomentsFragment;
import app.reflection.ReflectionsFragment;

public final class SimplePagerAdapter extends FragmentStateAdapter {
	public SimplePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
		super(fragmentManager, lifecycle);
	}

	@Override
	public int getItemCount() {
		return 2;
	}

	@Override
	public Fragment createFragment(int position) {
		if (position == 0) {
			return new ReflectionsFragment();
		}
		// Position 1 gives MomentsFragment; every other position, including 0 and any out-of-range
		// index, gives ReflectionsFragment.
		return position != 1 ? new ReflectionsFragment() : new MomentsFragment();
	}
}
