/*
 * Runnable that performs one of several UI jobs on a target object, chosen by an integer id set at
 * construction: restarting from the splash screen, showing leaderboard results, hiding a receipt
 * progress bar, building and sharing a loan receipt PDF, or refreshing a savings interest list.
 * Each case casts the target to the class it expects, so the id and target must match. The id 9
 * job is posted by j_2 through runOnUiThread once a lending receipt PDF has been built. The
 * leaderboard job expects the three tier lists to be filled and every related view and adapter
 * bound before it runs.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.u1_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.InvoicePdf;


import java.util.ArrayList;

import org.quatevo.com.SplashScreenActivity;
import org.quatevo.com.settings.fragments.SettingsFragmentContainer;
import org.quatevo.com.ui.views.community.LeaderboardActivity;
import org.quatevo.com.ui.views.finance.LendingReceiptActivity;
import org.quatevo.com.ui.views.finance.LoanReceiptActivity;
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class k_2 implements Runnable {
    /**
     * Branch selector: ids 7, 8, 9 and 10 have their own case, and every other value goes to the
     * savings default.
     */
    public final int k;
    /**
     * Target object, cast in each case to the type that case works on.
     */
    public final Object l;

    public k_2(Object target, int taskId) {
        this.k = taskId;
        this.l = target;
    }

    @Override
    public final void run() {
        int taskId = this.k;
        Object target = this.l;
        // Each task id selects the action to run against the target object.
        switch (taskId) {
            case 7:
                // The settings container is handled through its Fragment type, so requireActivity
                // is available.
                Fragment fragment = (SettingsFragmentContainer) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                Activity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                Intent intent = new Intent(requireActivity, SplashScreenActivity.class);
                requireActivity.startActivity(intent);
                // finish runs after startActivity, so the splash screen starts a fresh flow and
                // the current activity leaves the back stack.
                requireActivity.finish();
                return;
            case 8:
                LeaderboardActivity leaderboardActivity = (LeaderboardActivity) target;
                Intrinsics.checkNotNullParameter(leaderboardActivity, "this$0");
                // Each try block catches only IllegalStateException and returns on it, so a
                // failure in one step skips every step after it.
                try {
                    View progressView = leaderboardActivity.progressBar;
                    if (progressView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    progressView.setVisibility(View.GONE);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                }
                ArrayList goldItems = leaderboardActivity.goldItems;
                try {
                    // The podium is filled only when the gold list holds at least three entries,
                    // using its first three; with two entries it is skipped while the rest of the
                    // screen still updates.
                    if (goldItems.size() >= 3) {
                        LeaderboardActivity.populateTopThreeUsers(leaderboardActivity, CollectionsKt.take(goldItems, 3));
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                }
                ArrayList bronzeItems = leaderboardActivity.bronzeItems;
                try {
                    boolean isEmpty = bronzeItems.isEmpty();
                    ArrayList silverItems = leaderboardActivity.silverItems;
                    // The main area shows when any of the three tier lists has entries, and the
                    // no-data layout shows only when all three are empty; for example, empty gold
                    // with one silver entry still shows the main area.
                    if (!isEmpty || !goldItems.isEmpty() || !silverItems.isEmpty()) {
                        View mainDataView = leaderboardActivity.leaderboardMainDataView;
                        if (mainDataView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("leaderboardMainDataView");
                            throw null;
                        }
                        mainDataView.setVisibility(View.VISIBLE);
                        View noDataView = leaderboardActivity.leaderboardsNoDataLayout;
                        if (noDataView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("leaderboardsNoDataView");
                            throw null;
                        }
                        noDataView.setVisibility(View.GONE);
                    } else {
                        View noDataView = leaderboardActivity.leaderboardsNoDataLayout;
                        if (noDataView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("leaderboardsNoDataView");
                            throw null;
                        }
                        noDataView.setVisibility(View.VISIBLE);
                        View mainDataView = leaderboardActivity.leaderboardMainDataView;
                        if (mainDataView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("leaderboardMainDataView");
                            throw null;
                        }
                        mainDataView.setVisibility(View.GONE);
                    }
                    // An empty gold list hides both the gold container and the top-three view;
                    // nothing here sets them back to visible when gold has entries.
                    if (goldItems.isEmpty()) {
                        View goldContainer = leaderboardActivity.leaderboardGoldContainer;
                        if (goldContainer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("leaderboardGoldContainer");
                            throw null;
                        }
                        goldContainer.setVisibility(View.GONE);
                        View topThreeView = leaderboardActivity.topThreeUsersView;
                        if (topThreeView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("topThreeUsersView");
                            throw null;
                        }
                        topThreeView.setVisibility(View.GONE);
                    }
                    if (silverItems.isEmpty()) {
                        View silverContainer = leaderboardActivity.leaderboardSilverContainer;
                        if (silverContainer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("leaderboardSilverContainer");
                            throw null;
                        }
                        silverContainer.setVisibility(View.GONE);
                    }
                    if (bronzeItems.isEmpty()) {
                        View bronzeContainer = leaderboardActivity.leaderboardBronzeContainer;
                        if (bronzeContainer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("leaderboardBronzeContainer");
                            throw null;
                        }
                        bronzeContainer.setVisibility(View.GONE);
                    }
                    // All three adapters are refreshed after the visibility changes, and each one
                    // must be bound or the job stops at that adapter.
                    RecyclerView.Adapter goldAdapter = leaderboardActivity.leaderboardGoldAdapter;
                    if (goldAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("leaderboardGoldAdapter");
                        throw null;
                    }
                    goldAdapter.notifyDataSetChanged();
                    RecyclerView.Adapter silverAdapter = leaderboardActivity.leaderboardSilverAdapter;
                    if (silverAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("leaderboardSilverAdapter");
                        throw null;
                    }
                    silverAdapter.notifyDataSetChanged();
                    RecyclerView.Adapter bronzeAdapter = leaderboardActivity.leaderboardBronzeAdapter;
                    if (bronzeAdapter != null) {
                        bronzeAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("leaderboardBronzeAdapter");
                        throw null;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                }
            case 9:
                LendingReceiptActivity receiptActivity = (LendingReceiptActivity) target;
                int selection = LendingReceiptActivity.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(receiptActivity, "this$0");
                try {
                    // Hides the progress bar on the lending receipt screen; an
                    // IllegalStateException here is swallowed.
                    View progressView = receiptActivity.progressBar;
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                } catch (IllegalStateException ignored) {
                    return;
                }
            case 10:
                LoanReceiptActivity loanActivity = (LoanReceiptActivity) target;
                int defaultIndex = LoanReceiptActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(loanActivity, "this$0");
                // Same data gathering as the loan receipt job in j_2, but the PDF is shared
                // through saveAndShare rather than opened, and u1_2 with id 8 is posted to the UI
                // thread afterwards.
                Intent loanIntent = loanActivity.getIntent();
                double amount = loanIntent.getDoubleExtra("receipt_amount", 0.0d);
                int repayments = loanActivity.repaymentCount;
                Context applicationContext = loanActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                String currencyValue = applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("currency_label_pref", "");
                String currencyLabel = String.valueOf(currencyValue);
                TextView lenderView = loanActivity.lenderName;
                if (lenderView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lenderName");
                    throw null;
                }
                String lender = lenderView.getText().toString();
                TextView dateView = loanActivity.dateTextView;
                if (dateView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
                    throw null;
                }
                String date = dateView.getText().toString();
                ArrayList paymentMethods = loanActivity.paymentMethods;
                Context preferencesContext = loanActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(preferencesContext, "applicationContext");
                // The saved payment-method index must be less than the list size, or get throws
                // IndexOutOfBoundsException.
                InvoicePdf.saveAndShare(loanActivity, amount, repayments, currencyLabel, lender, date, (String) paymentMethods.get(preferencesContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getInt("selected.payment.method", 0)));
                loanActivity.runOnUiThread(new u1_2(loanActivity, 8));
                return;
            default:
                // Any id other than 7 to 10 lands here, so the target must be a
                // SavingsGoalDetailedActivity with its interest adapter bound.
                SavingsGoalDetailedActivity savingsActivity = (SavingsGoalDetailedActivity) target;
                Intrinsics.checkNotNullParameter(savingsActivity, "this$0");
                // Redraws the interest list from its current data; the adapter must already be
                // bound.
                RecyclerView.Adapter interestAdapter = savingsActivity.bankInterestAdapter;
                if (interestAdapter != null) {
                    interestAdapter.notifyDataSetChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("interestEarnedAdapter");
                    throw null;
                }
        }
    }
}
