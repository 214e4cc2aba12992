package app.finance.ui3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.t_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import jvm.Intrinsics;
import walkthrough.WalkPage1Fragment;
import walkthrough.WalkPage2Fragment;
import walkthrough.WalkPage3Fragment;
import walkthrough.WalkPage4Fragment;

public final class ActivityPagerAdapter extends FragmentStateAdapter {
    public ActivityPagerAdapter(t_2 fragmentActivity) {
        super(fragmentActivity.e0(), fragmentActivity.n);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new WalkPage2Fragment();
        }
        if (position == 1) {
            return new WalkPage1Fragment();
        }
        if (position == 2) {
            return new WalkPage4Fragment();
        }
        if (position != 3) {
            return new WalkPage2Fragment();
        }
        return new WalkPage3Fragment();
    }
}
