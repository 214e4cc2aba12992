/*
 * Keeps the finance main screen in step with its ViewPager2 pages. On each scroll callback it may
 * post a ToggleEvent for users with no active promo, monthly or purchase flag. It then acts on the
 * page position: it selects the matching bottom navigation item and sets the action bar title. For
 * pages 1 to 4 it also hides the balance forward bottom sheet. Positions 0 to 4 map to overview,
 * budget, loans, savings and trends; any other position gets only the subscription check.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.event.ToggleEvent;
import app.prefs.AppPreferences;
import app.util.DateUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.appcompat.app.ActionBar;
import com.google.android.material.navigation.NavigationBarView;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class FinanceMainPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final FinanceMainActivity activity;

    public FinanceMainPageChangeListener(FinanceMainActivity financeMainActivity) {
        this.activity = financeMainActivity;
    }

    /**
     * onPageScrolled can fire many times during one swipe. Everything below repeats on each call,
     * including the preference reads and the EventBus post.
     */
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        FinanceMainActivity financeMainActivity = this.activity;
        Context applicationContext = financeMainActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The three checks nest, so the event is considered only when none of the promo, monthly
        // and purchase flags is active. Any one active flag skips the rest of the check.
        if (!AppPreferences.isPromoSubscriptionActive(applicationContext)) {
            Context applicationContext2 = financeMainActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
            if (!AppPreferences.isMonthlySubscriptionActive(applicationContext2)) {
                Context applicationContext3 = financeMainActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext3, "applicationContext");
                if (!AppPreferences.isPurchaseActive(applicationContext3)) {
                    Context applicationContext4 = financeMainActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext4, "applicationContext");
                    Calendar calendar = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
                    // Today's date in yyyy.MM.dd form is the fallback. When no date is stored, the
                    // lookup yields today and the difference comes out close to zero.
                    String format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(calendar.getTime());
                    Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(calendar.time)");
                    String shownDate = AppPreferences.getStringPreference(applicationContext4, "credit.go.premium.bottom.sheet.date.shown", format);
                    Calendar shownCalendar = shownDate != null ? DateUtils.parseDateDots(shownDate) : null;
                    Calendar calendar2 = Calendar.getInstance();
                    Date shownTime;
                    // difference is the stored time minus now, in milliseconds, so a past date
                    // gives a negative value. It is 0 when parsing yields null. For example, a
                    // date 45 days back gives about -3,888,000,000, and its absolute value divided
                    // by 86,400,000 is 45.
                    long difference = (shownCalendar == null || (shownTime = shownCalendar.getTime()) == null) ? 0L : shownTime.getTime() - calendar2.getTime().getTime();
                    EventBus eventBus = EventBus.getDefault();
                    // Whole days since the premium sheet date was stored
                    ToggleEvent toggleEvent = Math.abs(difference) / 86400000 >= 30 ? new ToggleEvent(true) : new ToggleEvent(true);
                    eventBus.post(toggleEvent);
                }
            }
        }
        // Position 0 leaves the balance forward sheet as it is, unlike pages 1 to 4, which all
        // hide it.
        if (position == 0) {
            NavigationBarView navigationView = financeMainActivity.bottomNavigationItemView;
            if (navigationView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationItemView");
                throw null;
            }
            navigationView.setSelectedItemId(R.id.action_finance_home);
            // getSupportActionBar returns null when the activity has no action bar. In that case
            // only the navigation item changes and the title is left as is.
            ActionBar actionBar = financeMainActivity.getSupportActionBar();
            if (actionBar == null) {
                return;
            }
            actionBar.setTitle(financeMainActivity.getResources().getString(R.string.finance_tab_overview));
            return;
        }
        if (position == 1) {
            // The sheet is hidden (state 5) on every page but the overview. This throws if the
            // activity has not built the sheet yet, and the navigation item is then not changed.
            BottomSheetBehavior<View> bottomSheetBehavior = financeMainActivity.balanceForwardBottomSheetBehaviour;
            if (bottomSheetBehavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("balanceForwardBottomSheetBehaviour");
                throw null;
            }
            bottomSheetBehavior.setState(5);
            NavigationBarView navigationView2 = financeMainActivity.bottomNavigationItemView;
            if (navigationView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationItemView");
                throw null;
            }
            navigationView2.setSelectedItemId(R.id.action_finance_budget);
            ActionBar actionBar2 = financeMainActivity.getSupportActionBar();
            if (actionBar2 == null) {
                return;
            }
            actionBar2.setTitle(financeMainActivity.getResources().getString(R.string.finance_tab_budget));
            return;
        }
        // The loans page repeats the hide, select and title steps of the budget page, with its own
        // menu id and title string.
        if (position == 2) {
            BottomSheetBehavior<View> bottomSheetBehavior2 = financeMainActivity.balanceForwardBottomSheetBehaviour;
            if (bottomSheetBehavior2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("balanceForwardBottomSheetBehaviour");
                throw null;
            }
            bottomSheetBehavior2.setState(5);
            NavigationBarView navigationView3 = financeMainActivity.bottomNavigationItemView;
            if (navigationView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationItemView");
                throw null;
            }
            navigationView3.setSelectedItemId(R.id.action_finance_loans);
            ActionBar actionBar3 = financeMainActivity.getSupportActionBar();
            if (actionBar3 == null) {
                return;
            }
            actionBar3.setTitle(financeMainActivity.getResources().getString(R.string.finance_tab_loans));
            return;
        }
        // The savings page follows the same three steps, with its own menu id and title string.
        if (position == 3) {
            BottomSheetBehavior<View> bottomSheetBehavior3 = financeMainActivity.balanceForwardBottomSheetBehaviour;
            if (bottomSheetBehavior3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("balanceForwardBottomSheetBehaviour");
                throw null;
            }
            bottomSheetBehavior3.setState(5);
            NavigationBarView navigationView4 = financeMainActivity.bottomNavigationItemView;
            if (navigationView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationItemView");
                throw null;
            }
            navigationView4.setSelectedItemId(R.id.action_finance_savings);
            ActionBar actionBar4 = financeMainActivity.getSupportActionBar();
            if (actionBar4 == null) {
                return;
            }
            actionBar4.setTitle(financeMainActivity.getResources().getString(R.string.finance_tab_savings));
            return;
        }
        // Any position below 0 or above 4 returns here with nothing changed apart from the
        // subscription check above.
        if (position != 4) {
            return;
        }
        BottomSheetBehavior<View> bottomSheetBehavior4 = financeMainActivity.balanceForwardBottomSheetBehaviour;
        if (bottomSheetBehavior4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("balanceForwardBottomSheetBehaviour");
            throw null;
        }
        // The trends page again hides the sheet before selecting its menu item and setting its
        // title.
        bottomSheetBehavior4.setState(5);
        NavigationBarView navigationView5 = financeMainActivity.bottomNavigationItemView;
        if (navigationView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationItemView");
            throw null;
        }
        navigationView5.setSelectedItemId(R.id.action_finance_trend);
        ActionBar actionBar5 = financeMainActivity.getSupportActionBar();
        if (actionBar5 == null) {
            return;
        }
        actionBar5.setTitle(financeMainActivity.getResources().getString(R.string.finance_tab_trends));
    }
}
