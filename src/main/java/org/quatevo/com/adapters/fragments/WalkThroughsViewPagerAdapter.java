package org.quatevo.com.adapters.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.quatevo.com.views.fragments.walkthroughs.FinalStepWalkFragment;
import org.quatevo.com.views.fragments.walkthroughs.FirstStepWalkFragment;
import org.quatevo.com.views.fragments.walkthroughs.SecondStepWalkFragment;
import org.quatevo.com.views.fragments.walkthroughs.ThirdStepWalkFragment;

/**
 * The four pages of the legacy walkthrough, in the order its dots show them.
 */
public class WalkThroughsViewPagerAdapter extends FragmentStatePagerAdapter {

    public WalkThroughsViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new SecondStepWalkFragment();
            case 2:
                return new ThirdStepWalkFragment();
            case 3:
                return new FinalStepWalkFragment();
            default:
                return new FirstStepWalkFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
