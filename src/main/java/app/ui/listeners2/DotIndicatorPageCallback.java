/*
 * Keeps four dot indicators in step with the feature pager on the subscription screen. On each
 * scroll callback it reads the pager's current item and gives the matching dot the selected
 * drawable from NightModeChecker and the other three the unselected one. Items 0, 1, 2 and 3 map
 * to the first, second, third and final dot, and any other item leaves all dots unchanged. The
 * other two callbacks are empty, so the dots change only from onPageScrolled.
 */
package app.ui.listeners2;

import android.content.Context;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DotIndicatorPageCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * Activity whose featuresViewPager and four dot views this callback reads; it is held for as
     * long as the callback is registered.
     */
    public final SubscriptionPlanActivity subscriptionActivity;

    public DotIndicatorPageCallback(SubscriptionPlanActivity subscriptionPlanActivity) {
        this.subscriptionActivity = subscriptionPlanActivity;
    }

    /**
     * Empty, so scroll state changes such as idle or dragging never touch the dots.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // The position, offset and pixel arguments are ignored; which dot is highlighted comes
        // only from featuresViewPager.getCurrentItem(), read again before each item test.
        SubscriptionPlanActivity subscriptionPlanActivity = this.subscriptionActivity;
        // Each field check throws UninitializedPropertyAccessException naming the field, so the
        // callback must not be registered before featuresViewPager and all four dot views are
        // assigned.
        ViewPager2 viewPager2 = subscriptionPlanActivity.featuresViewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuresViewPager");
            throw null;
        }
        // Item 0 highlights the first dot and returns, so none of the later item tests run.
        if (viewPager2.getCurrentItem() == 0) {
            ImageView imageView = subscriptionPlanActivity.firstDotView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firstDotView");
                throw null;
            }
            // Each dot gets its own selectedDot or unselectedDot call with the application
            // context, so after any branch that runs exactly one of the four dots shows the
            // selected drawable.
            Context applicationContext = subscriptionPlanActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            imageView.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.selectedDot(applicationContext));
            ImageView imageView2 = subscriptionPlanActivity.secondDotView;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("secondDotView");
                throw null;
            }
            Context applicationContext2 = subscriptionPlanActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
            imageView2.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.unselectedDot(applicationContext2));
            ImageView imageView3 = subscriptionPlanActivity.thirdDotView;
            if (imageView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("thirdDotView");
                throw null;
            }
            Context applicationContext3 = subscriptionPlanActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext3, "applicationContext");
            imageView3.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.unselectedDot(applicationContext3));
            ImageView imageView4 = subscriptionPlanActivity.finalDotView;
            if (imageView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("finalDotView");
                throw null;
            }
            Context applicationContext4 = subscriptionPlanActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext4, "applicationContext");
            imageView4.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.unselectedDot(applicationContext4));
            return;
        }
        // Reached only when the current item is not 0.
        ViewPager2 viewPager22 = subscriptionPlanActivity.featuresViewPager;
        if (viewPager22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuresViewPager");
            throw null;
        }
        // Example: after a swipe from the first feature to the second, getCurrentItem returns 1,
        // so the first dot switches to unselected and the second to selected.
        if (viewPager22.getCurrentItem() == 1) {
            ImageView imageView5 = subscriptionPlanActivity.firstDotView;
            if (imageView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firstDotView");
                throw null;
            }
            Context applicationContext5 = subscriptionPlanActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext5, "applicationContext");
            imageView5.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.unselectedDot(applicationContext5));
            ImageView imageView6 = subscriptionPlanActivity.secondDotView;
            if (imageView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("secondDotView");
                throw null;
            }
            Context applicationContext6 = subscriptionPlanActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext6, "applicationContext");
            imageView6.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.selectedDot(applicationContext6));
            ImageView imageView7 = subscriptionPlanActivity.thirdDotView;
            if (imageView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("thirdDotView");
                throw null;
            }
            Context applicationContext7 = subscriptionPlanActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext7, "applicationContext");
            imageView7.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.unselectedDot(applicationContext7));
            ImageView imageView8 = subscriptionPlanActivity.finalDotView;
            if (imageView8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("finalDotView");
                throw null;
            }
            Context applicationContext8 = subscriptionPlanActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext8, "applicationContext");
            imageView8.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.unselectedDot(applicationContext8));
            return;
        }
        // Reached only when the item is neither 0 nor 1.
        ViewPager2 viewPager23 = subscriptionPlanActivity.featuresViewPager;
        if (viewPager23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuresViewPager");
            throw null;
        }
        // Item 2 highlights the third dot; this branch has no return, so control goes on to the
        // item 3 test below, which is false for 2 and exits with no further changes.
        if (viewPager23.getCurrentItem() == 2) {
            ImageView imageView9 = subscriptionPlanActivity.firstDotView;
            if (imageView9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firstDotView");
                throw null;
            }
            Context applicationContext9 = subscriptionPlanActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext9, "applicationContext");
            imageView9.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.unselectedDot(applicationContext9));
            ImageView imageView10 = subscriptionPlanActivity.secondDotView;
            if (imageView10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("secondDotView");
                throw null;
            }
            Context applicationContext10 = subscriptionPlanActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext10, "applicationContext");
            imageView10.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.unselectedDot(applicationContext10));
            ImageView imageView11 = subscriptionPlanActivity.thirdDotView;
            if (imageView11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("thirdDotView");
                throw null;
            }
            Context applicationContext11 = subscriptionPlanActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext11, "applicationContext");
            imageView11.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.selectedDot(applicationContext11));
            ImageView imageView12 = subscriptionPlanActivity.finalDotView;
            if (imageView12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("finalDotView");
                throw null;
            }
            Context applicationContext12 = subscriptionPlanActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext12, "applicationContext");
            imageView12.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.unselectedDot(applicationContext12));
        }
        // The pager is read once more; any item from 2 upward reaches this test.
        ViewPager2 viewPager24 = subscriptionPlanActivity.featuresViewPager;
        if (viewPager24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featuresViewPager");
            throw null;
        }
        // Example: an item of 4 or more fails this test and returns, leaving all four dots as they
        // were.
        if (viewPager24.getCurrentItem() != 3) {
            return;
        }
        // Item 3 is the only case that highlights the final dot, clearing the other three first.
        ImageView imageView13 = subscriptionPlanActivity.firstDotView;
        if (imageView13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstDotView");
            throw null;
        }
        Context applicationContext13 = subscriptionPlanActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext13, "applicationContext");
        imageView13.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.unselectedDot(applicationContext13));
        ImageView imageView14 = subscriptionPlanActivity.secondDotView;
        if (imageView14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondDotView");
            throw null;
        }
        Context applicationContext14 = subscriptionPlanActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext14, "applicationContext");
        imageView14.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.unselectedDot(applicationContext14));
        ImageView imageView15 = subscriptionPlanActivity.thirdDotView;
        if (imageView15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("thirdDotView");
            throw null;
        }
        Context applicationContext15 = subscriptionPlanActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext15, "applicationContext");
        imageView15.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.unselectedDot(applicationContext15));
        ImageView imageView16 = subscriptionPlanActivity.finalDotView;
        if (imageView16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("finalDotView");
            throw null;
        }
        Context applicationContext16 = subscriptionPlanActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext16, "applicationContext");
        // When the auto-scroll task later wraps the pager from item 3 back to 0, the scroll events
        // it produces run this method again, and the first branch re-selects the first dot.
        imageView16.setImageDrawable(app.auth.ThemeHelper.NightModeChecker.selectedDot(applicationContext16));
    }

    /**
     * Empty: selecting a page changes no dots by itself.
     */
    @Override
    public final void onPageSelected(int position) {
    }
}
