package app.ui.listeners2;

import org.quatevo.com.ui.views.onboarding.WalkThroughActivity;

/**
 * Watches walkthrough page selection and reacts only when position 3 is reported; other positions
 * do nothing.
 */
public final class WalkThroughPageCallback extends androidx.viewpager2.widget.ViewPager2.e_2 {
    public final WalkThroughActivity walkThroughActivity;

    public WalkThroughPageCallback(WalkThroughActivity walkThroughActivity) {
        this.walkThroughActivity = walkThroughActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.e_2
    public final void c(int position) {
        if (position == 3) {
            WalkThroughActivity walkThroughActivity = this.walkThroughActivity;
            int initialPage = WalkThroughActivity.INITIAL_PAGE;
            walkThroughActivity.getClass();
        }
    }
}
