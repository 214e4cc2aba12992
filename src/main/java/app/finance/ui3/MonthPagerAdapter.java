/*
 * Twelve-page ViewPager2 adapter. Each page is a HabitCalendarFragment for the same Habit, told
 * which page index it shows.
 */
package app.finance.ui3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.database.media.Habit;
import app.habits.ui.HabitCalendarFragment;

public final class MonthPagerAdapter extends FragmentStateAdapter {
    /**
     * The single Habit shared by every page; the adapter stores it without changing it.
     */
    public final Habit dataSource;

    public MonthPagerAdapter(Habit dataSource, Lifecycle lifecycle, FragmentManager fragmentManager) {
        super(fragmentManager, lifecycle);
        this.dataSource = dataSource;
    }

    @Override
    public int getItemCount() {
        // Twelve pages, so the pager only asks for positions 0 to 11.
        return 12;
    }

    @Override
    public Fragment createFragment(int position) {
        Habit dataSource = this.dataSource;
        // For positions 0 to 11, each case passes its own position, so page 5 becomes
        // HabitCalendarFragment(5, dataSource). The switch matches passing position directly,
        // except that any index out of range falls back to 0.
        switch (position) {
            case 0:
                return new HabitCalendarFragment(0, dataSource);
            case 1:
                return new HabitCalendarFragment(1, dataSource);
            case 2:
                return new HabitCalendarFragment(2, dataSource);
            case 3:
                return new HabitCalendarFragment(3, dataSource);
            case 4:
                return new HabitCalendarFragment(4, dataSource);
            case 5:
                return new HabitCalendarFragment(5, dataSource);
            case 6:
                return new HabitCalendarFragment(6, dataSource);
            case 7:
                return new HabitCalendarFragment(7, dataSource);
            case 8:
                return new HabitCalendarFragment(8, dataSource);
            case 9:
                return new HabitCalendarFragment(9, dataSource);
            case 10:
                return new HabitCalendarFragment(10, dataSource);
            case 11:
                return new HabitCalendarFragment(11, dataSource);
            default:
                return new HabitCalendarFragment(0, dataSource);
        }
    }
}
