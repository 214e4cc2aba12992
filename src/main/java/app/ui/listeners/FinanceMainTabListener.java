/*
 * Handles two clicks on the finance main screen, chosen by the int given at construction. With 0
 * it switches to the trends tab: it selects the trends item in the bottom navigation, moves the
 * pager to page 4 and sets the trends title. Any other value turns on automatic balance forwarding
 * in the preferences and then replays a click on the activity's forward-balance view.
 */
package app.ui.listeners;

import org.quatevo.com.R;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.finance.FinanceMainActivity;

public final class FinanceMainTabListener implements View.OnClickListener {
    public final int arg;
    public final FinanceMainActivity activity;

    @Override
    public final void onClick(View v) {
        ActionBar actionBar;
        int activity2 = this.arg;
        switch (activity2) {
            default: {
                int i = FinanceMainActivity.selectedFragmentIndex;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // apply() updates the in-memory preferences before returning, so the click
                // replayed below already reads automatic forwarding as on.
                this.activity.getSharedPreferences("org.aplus.planner.prefs", 0).edit().putBoolean("automatic_balance_forward_pref", true).apply();
                View view3 = this.activity.forwardBalanceActionView;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("forwardBalanceActionView");
                }
                // callOnClick runs that view's click listener directly on this thread, without
                // touch feedback, and does nothing if the view has no listener.
                view3.callOnClick();
                break;
            }
            case 0: {
                int i = FinanceMainActivity.selectedFragmentIndex;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (this.activity.bottomNavigationItemView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationItemView");
                }
                this.activity.bottomNavigationItemView.setSelectedItemId(R.id.action_finance_trend);
                ViewPager2 actionBarHolder2 = this.activity.financeMainViewPager;
                if (actionBarHolder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("financeMainViewPager");
                }
                actionBarHolder2.setCurrentItem(4);
                actionBar = this.activity.getSupportActionBar();
                // Without a support action bar only the title is skipped, and the tab still
                // changes.
                if (actionBar != null) {
                    actionBar.setTitle(this.activity.getResources().getString(R.string.finance_tab_trends));
                }
                break;
            }
        }
        return;
    }

    public FinanceMainTabListener(FinanceMainActivity financeMainActivity, int n) {
        this.arg = n;
        this.activity = financeMainActivity;
    }
}
