/*
 * Moves the subscription screen's feature pager forward one page and schedules itself again,
 * giving a repeating carousel. Each run reads the current item, smooth-scrolls to the next one,
 * wrapping after four pages, and reposts itself on autoScrollHandler after autoScrollDelayMillis.
 */
package app.ui.listeners2;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionAutoScrollTask implements Runnable {
    public final SubscriptionPlanActivity subscriptionActivity;

    public SubscriptionAutoScrollTask(SubscriptionPlanActivity subscriptionPlanActivity) {
        this.subscriptionActivity = subscriptionPlanActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SubscriptionPlanActivity subscriptionPlanActivity = this.subscriptionActivity;
        ViewPager2 viewPager2 = subscriptionPlanActivity.featuresViewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuresViewPager");
            throw null;
        }
        int nextItem = viewPager2.getCurrentItem() + 1;
        // The adapter is only checked for being set; the page count used below is the fixed value
        // 4, not the adapter's item count.
        if (subscriptionPlanActivity.featuresAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuresViewPagerAdapter");
            throw null;
        }
        // Wraps around the four feature pages.
        int currentItem = nextItem % 4;
        // Example: from item 3, nextItem is 4 and 4 % 4 gives 0, so the pager scrolls back to the
        // first page.
        ViewPager2 viewPager22 = subscriptionPlanActivity.featuresViewPager;
        if (viewPager22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuresViewPager");
            throw null;
        }
        viewPager22.setCurrentItem(currentItem, true);
        Handler handler = subscriptionPlanActivity.autoScrollHandler;
        if (handler != null) {
            // Reposting this same instance keeps the cycle going until removeCallbacks is called
            // on the handler with it.
            handler.postDelayed(this, subscriptionPlanActivity.autoScrollDelayMillis);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("autoScrollHandler");
            throw null;
        }
    }
}
