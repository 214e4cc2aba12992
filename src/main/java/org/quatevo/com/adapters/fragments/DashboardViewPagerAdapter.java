package org.quatevo.com.adapters.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import org.quatevo.com.views.fragments.dashboard.CalendarFragment;
import org.quatevo.com.views.fragments.dashboard.DefaultDashboardFragment;
import org.quatevo.com.views.fragments.dashboard.ListsFragment;
import org.quatevo.com.views.fragments.dashboard.SettingsFragment;

/**
 * The four pages of the legacy productivity dashboard, in the order of its bottom menu: home,
 * lists, events (calendar) and settings.
 */
public class DashboardViewPagerAdapter extends FragmentStatePagerAdapter {

    public DashboardViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new ListsFragment();
            case 2:
                return new CalendarFragment();
            case 3:
                return new SettingsFragment();
            default:
                return new DefaultDashboardFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
