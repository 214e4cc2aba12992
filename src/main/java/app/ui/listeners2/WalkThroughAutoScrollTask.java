/*
 * Moves the walkthrough pager forward one page with a smooth scroll, wrapping after four pages,
 * and reposts itself on autoScrollHandler after autoScrollDelay, so one post starts an ongoing
 * cycle.
 */
package app.ui.listeners2;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import org.quatevo.com.ui.views.onboarding.WalkThroughActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WalkThroughAutoScrollTask implements Runnable {
    public final WalkThroughActivity walkThroughActivity;

    public WalkThroughAutoScrollTask(WalkThroughActivity walkThroughActivity) {
        this.walkThroughActivity = walkThroughActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WalkThroughActivity walkThroughActivity = this.walkThroughActivity;
        ViewPager2 viewPager2 = walkThroughActivity.viewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        int nextItem = viewPager2.getCurrentItem() + 1;
        // Only checks that pagerAdapter is set; the page count below is the fixed value 4.
        if (walkThroughActivity.pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        // Wraps around the four walkthrough pages.
        int currentItem = nextItem % 4;
        // Example: from item 2, nextItem is 3 and stays 3; from item 3, nextItem is 4 and wraps to
        // 0.
        ViewPager2 viewPager22 = walkThroughActivity.viewPager;
        if (viewPager22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        viewPager22.setCurrentItem(currentItem, true);
        Handler handler = walkThroughActivity.autoScrollHandler;
        if (handler != null) {
            // The cycle runs until this same instance is removed from the handler.
            handler.postDelayed(this, walkThroughActivity.autoScrollDelay);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("autoScrollHandler");
            throw null;
        }
    }
}
