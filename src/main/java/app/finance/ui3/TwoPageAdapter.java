/*
 * Two-page ViewPager2 adapter showing lending accounts first and the loan overview second.
 */
package app.finance.ui3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.credit.LendingAccountsFragment;
import app.credit.LoanOverviewFragment;

public final class TwoPageAdapter extends FragmentStateAdapter {
    public TwoPageAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position != 0) {
            // Only position 1 gives LoanOverviewFragment; any index other than 0 or 1 falls back
            // to the lending accounts page.
            return position != 1 ?  new LendingAccountsFragment() :  new LoanOverviewFragment();
        }
        return  new LendingAccountsFragment();
    }
}
