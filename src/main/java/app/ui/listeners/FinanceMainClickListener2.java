/*
 * Handles two clicks on the finance main screen, chosen by the int given at construction. With 0
 * it hides the balance-forward bottom sheet and saves a preference that the balance should never
 * be forwarded. With any other value it returns to the first page: it selects the home item in the
 * bottom navigation, moves the pager to page 0 and sets the overview title. Both branches throw if
 * the activity's lateinit views are still unset.
 */
package app.ui.listeners;

import org.quatevo.com.R;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.finance.FinanceMainActivity;

public final class FinanceMainClickListener2 implements View.OnClickListener {

    public final int arg;
    public final FinanceMainActivity activity;

    @Override
    public final void onClick(View v) {
        int n = this.arg;
        switch (n) {
            case 0: {
                int i = FinanceMainActivity.selectedFragmentIndex;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                BottomSheetBehavior bottomSheetBehavior = this.activity.balanceForwardBottomSheetBehaviour;
                if (bottomSheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("balanceForwardBottomSheetBehaviour");
                }
                // 5 is BottomSheetBehavior.STATE_HIDDEN, so the sheet is hidden rather than
                // collapsed.
                bottomSheetBehavior.setState(5);
                FinanceMainActivity financeMainActivity = this.activity;
                SharedPreferences.Editor editor = financeMainActivity.getSharedPreferences("org.aplus.planner.prefs", 0).edit();
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so later reads in this process already see true.
                editor.putBoolean("never_forward_balance_pref", true).apply();
                break;
            }
            default: {
                int i = FinanceMainActivity.selectedFragmentIndex;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (this.activity.bottomNavigationItemView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationItemView");
                }
                this.activity.bottomNavigationItemView.setSelectedItemId(R.id.action_finance_home);
                ViewPager2 mViewPager2 = this.activity.financeMainViewPager;
                if (mViewPager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("financeMainViewPager");
                }
                // The nav item and page 0 are set together so that the bottom bar and the pager
                // show the same tab.
                mViewPager2.setCurrentItem(0);
                ActionBar actionBar = this.activity.getSupportActionBar();
                if (actionBar != null) {
                    FinanceMainActivity financeMainActivity = this.activity;
                    actionBar.setTitle(financeMainActivity.getResources().getString(R.string.finance_tab_overview));
                }
                break;
            }
        }
        return;
    }

    public FinanceMainClickListener2(FinanceMainActivity financeMainActivity, int n) {
        this.arg = n;
        this.activity = financeMainActivity;
    }
}
