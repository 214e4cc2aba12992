/*
 * Handles two clicks on the finance main screen, chosen by the int given at construction. With 0
 * it switches to the savings tab: it selects the savings item in the bottom navigation, moves the
 * pager to page 3 and sets the savings title. With any other value it only hides the
 * balance-forward bottom sheet. Any lateinit view that is still unset makes its branch throw.
 */
package app.ui.listeners;

import org.quatevo.com.R;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.finance.FinanceMainActivity;

public final class FinanceMainOverviewListener implements View.OnClickListener {
    public final int arg;
    public final FinanceMainActivity activity;

    @Override
    public final void onClick(View v) {
        int feature = this.arg;
        switch (feature) {
            default: {
                int i = FinanceMainActivity.selectedFragmentIndex;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                BottomSheetBehavior bottomSheetBehavior = this.activity.balanceForwardBottomSheetBehaviour;
                if (bottomSheetBehavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("balanceForwardBottomSheetBehaviour");
                }
                // 5 is BottomSheetBehavior.STATE_HIDDEN; unlike the other sheet handlers, this
                // branch saves nothing and opens nothing.
                bottomSheetBehavior.setState(5);
                break;
            }
            case 0: {
                int i = FinanceMainActivity.selectedFragmentIndex;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (this.activity.bottomNavigationItemView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationItemView");
                }
                this.activity.bottomNavigationItemView.setSelectedItemId(R.id.action_finance_savings);
                ViewPager2 mViewPager2 = this.activity.financeMainViewPager;
                if (mViewPager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("financeMainViewPager");
                }
                // Page 3 must stay in step with the savings nav item and title. If the pager's
                // pages are reordered, this index has to change with them.
                mViewPager2.setCurrentItem(3);
                ActionBar actionBar = this.activity.getSupportActionBar();
                if (actionBar != null) {
                    FinanceMainActivity financeMainActivity = this.activity;
                    actionBar.setTitle(financeMainActivity.getResources().getString(R.string.finance_tab_savings));
                }
                break;
            }
        }
        return;
    }

    public FinanceMainOverviewListener(FinanceMainActivity v, int n) {
        this.arg = n;
        this.activity = v;
    }
}
