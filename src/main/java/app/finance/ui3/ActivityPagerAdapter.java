/*
 * Supplies the four walkthrough pages to a ViewPager2, using the activity's fragment manager and
 * lifecycle so that the pages' state follows the activity.
 */
package app.finance.ui3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import walkthrough.WalkPage1Fragment;
import walkthrough.WalkPage2Fragment;
import walkthrough.WalkPage3Fragment;
import walkthrough.WalkPage4Fragment;

public final class ActivityPagerAdapter extends FragmentStateAdapter {
    public ActivityPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    @Override
    public Fragment createFragment(int position) {
        // Page order does not follow the class numbers: 0 shows WalkPage2, 1 shows WalkPage1, 2
        // shows WalkPage4, 3 shows WalkPage3, and any other position falls back to WalkPage2.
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
