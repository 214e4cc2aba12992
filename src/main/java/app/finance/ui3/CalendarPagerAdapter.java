/*
 * Five-page ViewPager2 adapter over the finance screens. The calendar given at construction is
 * passed to the overview, budget and chart pages.
 */
package app.finance.ui3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.Calendar;

import app.credit.BudgetListFragment;
import app.credit.CreditFragment;
import app.credit.FinanceChartsFragment;
import app.credit.FinanceFragment;
import app.credit.SavingsGoalListFragment;

public final class CalendarPagerAdapter extends FragmentStateAdapter {
    /**
     * The same Calendar reference goes to each fragment that takes one; the credit and savings
     * pages are built without it.
     */
    public final Calendar calendar;

    public CalendarPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Calendar calendar) {
        super(fragmentManager, lifecycle);
        this.calendar = calendar;
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    @Override
    public Fragment createFragment(int position) {
        Calendar calendar = this.calendar;
        // Positions: 0 overview, 1 budgets, 2 credit, 3 savings goals, 4 charts. Any other index
        // falls back to the overview.
        switch (position) {
            case 0:
                return new FinanceFragment(calendar);
            case 1:
                return new BudgetListFragment(calendar);
            case 2:
                return new CreditFragment();
            case 3:
                return new SavingsGoalListFragment();
            case 4:
                return new FinanceChartsFragment(calendar);
            default:
                return new FinanceFragment(calendar);
        }
    }
}
