/*
 * Watches page selection in the walkthrough pager for the activity it was built with, and acts
 * only when position 3, the last of the four pages the walkthrough auto-scroll cycles through, is
 * selected.
 */
package app.ui.listeners2;

import org.quatevo.com.ui.views.onboarding.WalkThroughActivity;
import androidx.viewpager2.widget.ViewPager2;

public final class WalkThroughPageCallback extends ViewPager2.OnPageChangeCallback {
    public final WalkThroughActivity walkThroughActivity;

    public WalkThroughPageCallback(WalkThroughActivity walkThroughActivity) {
        this.walkThroughActivity = walkThroughActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 3) {
            WalkThroughActivity walkThroughActivity = this.walkThroughActivity;
            walkThroughActivity.getClass();
        }
    }
}
