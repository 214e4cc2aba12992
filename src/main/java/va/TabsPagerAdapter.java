/*
 * Supplies the fragments for a ViewPager2. Position 0 is DashboardFragment and position 1 is
 * CommunityLeaderboardFragment, and PremiumFragment sits at position 2 only when twoTabs is false.
 */
package va;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.dashboard.CommunityLeaderboardFragment;
import app.dashboard.DashboardFragment;
import app.dashboard.PremiumFragment;

public final class TabsPagerAdapter extends FragmentStateAdapter {

    public final boolean twoTabs;

    public TabsPagerAdapter(boolean z, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.twoTabs = z;
    }

    @Override
    public int getItemCount() {
        // createFragment is only asked for positions below this count, so with two tabs position 2
        // is never requested.
        return twoTabs ? 2 : 3;
    }

    @Override
    public Fragment createFragment(int i) {
        if (i == 0) {
            return new DashboardFragment();
        }
        if (i != 1) {
            if (i == 2) {
                return new PremiumFragment();
            }
            // Any position other than 0, 1 or 2 fails with an error rather than returning null.
            throw new AssertionError("Unsupported fragment index");
        }
        return new CommunityLeaderboardFragment();
    }
}
