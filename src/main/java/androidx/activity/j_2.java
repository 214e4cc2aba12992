/*
 * Runnable that runs one of several jobs against a single target object, chosen by an integer id
 * fixed at construction: querying in-app purchases, refreshing lending or savings screens,
 * building and opening a loan or lending receipt PDF, or loading a journal list. The run method
 * casts the target to the type its id expects, so pairing an id with the wrong kind of object
 * throws ClassCastException. The receipt jobs read the amount from the activity's intent, the
 * currency label and chosen payment method from shared preferences, and names and dates from bound
 * text views, then post a follow-up Runnable to the UI thread.
 */
package androidx.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.t1_2;

import app.billing.PurchaseHelper;
import app.reflection.JournalListFragment;
import app.auth.InvoicePdf;


import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity;
import org.quatevo.com.ui.views.finance.LendingReceiptActivity;
import org.quatevo.com.ui.views.finance.LoanReceiptActivity;
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class j_2 implements Runnable {
    /**
     * Branch selector: ids 7 to 11 each have their own case, and every other value falls to the
     * journal-list default.
     */
    public final int k;
    /**
     * Target of the job, typed as Object and cast inside each case to the class that case needs.
     */
    public final Object l;

    /**
     * The constructor takes the target first and the id second, the reverse of the field order.
     */
    public j_2(Object target, int taskId) {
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
                PurchaseHelper purchaseHelper = (PurchaseHelper) target;
                // Throws if the target is null, before any purchase query is built.
                Intrinsics.checkNotNullParameter(purchaseHelper, "this$0");
                // Only products of type "inapp" are queried, so subscription purchases are not
                // part of this result.
                com.android.billingclient.api.QueryPurchasesParams params =
                        com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType("inapp").build();
                com.android.billingclient.api.BillingClient client = purchaseHelper.billingClient;
                // If the billing client has not been set yet, the job ends without querying;
                // results arrive later through the k_2 callback passed to queryPurchasesAsync.
                if (client != null) {
                    client.queryPurchasesAsync(params, new androidx.biometric.k_2(purchaseHelper, 8));
                    return;
                }
                return;
            case 8:
                LendingAccountDetailedActivity accountActivity = (LendingAccountDetailedActivity) target;
                Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                // Only IllegalStateException from updateVisibility is caught and dropped, so the
                // job ends quietly in that case; other exceptions still propagate.
                try {
                    LendingAccountDetailedActivity.updateVisibility(accountActivity);
                    return;
                } catch (IllegalStateException ignored) {
                    return;
                }
            case 9:
                LendingReceiptActivity lendingActivity = (LendingReceiptActivity) target;
                int defaultSelection = LendingReceiptActivity.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(lendingActivity, "this$0");
                Intent intent = lendingActivity.getIntent();
                // The amount falls back to 0.0 when the intent carries no receipt_amount extra.
                double amount = intent.getDoubleExtra("receipt_amount", 0.0d);
                int repayments = lendingActivity.repaymentCount;
                Context applicationContext = lendingActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // The currency label is an empty string when no value has been saved under
                // currency_label_pref.
                String currencyValue = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("currency_label_pref", "");
                String currencyLabel = String.valueOf(currencyValue);
                TextView borrowerView = lendingActivity.borrowerName;
                // The views must be bound before this runs. If a field is null, Intrinsics.throwUninitializedPropertyAccessException is called
                // and throw null stops the task with a NullPointerException.
                if (borrowerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("borrowerName");
                    throw null;
                }
                String borrower = borrowerView.getText().toString();
                TextView dateView = lendingActivity.dateTextView;
                if (dateView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
                    throw null;
                }
                String date = dateView.getText().toString();
                ArrayList paymentMethods = lendingActivity.paymentMethods;
                Context preferencesContext = lendingActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(preferencesContext, "applicationContext");
                // The payment method is picked by an index saved in preferences, defaulting to 0;
                // an index at or past the list size throws IndexOutOfBoundsException, so with an
                // empty list even the default fails.
                InvoicePdf.saveAndView(lendingActivity, amount, repayments, currencyLabel, borrower, date, (String) paymentMethods.get(preferencesContext.getSharedPreferences("org.aplus.planner.prefs", 0).getInt("selected.payment.method", 0)));
                // Posts k_2 with id 9, which hides the activity's progress bar on the UI thread
                // once the PDF step has returned.
                lendingActivity.runOnUiThread(new k_2(lendingActivity, 9));
                return;
            case 10:
                // Same steps as case 9 for a loan receipt, except the name comes from lenderName
                // and the follow-up posted to the UI thread is t1_2 with id 8.
                LoanReceiptActivity loanActivity = (LoanReceiptActivity) target;
                int defaultIndex = LoanReceiptActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(loanActivity, "this$0");
                Intent loanIntent = loanActivity.getIntent();
                double loanAmount = loanIntent.getDoubleExtra("receipt_amount", 0.0d);
                int loanRepayments = loanActivity.repaymentCount;
                Context loanAppContext = loanActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(loanAppContext, "applicationContext");
                String loanCurrencyValue = loanAppContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("currency_label_pref", "");
                String loanCurrencyLabel = String.valueOf(loanCurrencyValue);
                TextView lenderView = loanActivity.lenderName;
                if (lenderView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lenderName");
                    throw null;
                }
                String lender = lenderView.getText().toString();
                TextView loanDateView = loanActivity.dateTextView;
                if (loanDateView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateTextView");
                    throw null;
                }
                String loanDate = loanDateView.getText().toString();
                ArrayList loanPaymentMethods = loanActivity.paymentMethods;
                Context loanPreferencesContext = loanActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(loanPreferencesContext, "applicationContext");
                // The same index rule as in case 9 applies: the saved payment-method index must be
                // less than the list size.
                InvoicePdf.saveAndView(loanActivity, loanAmount, loanRepayments, loanCurrencyLabel, lender, loanDate, (String) loanPaymentMethods.get(loanPreferencesContext.getSharedPreferences("org.aplus.planner.prefs", 0).getInt("selected.payment.method", 0)));
                loanActivity.runOnUiThread(new t1_2(loanActivity, 8));
                return;
            case 11:
                SavingsGoalDetailedActivity savingsActivity = (SavingsGoalDetailedActivity) target;
                Intrinsics.checkNotNullParameter(savingsActivity, "this$0");
                try {
                    // As in case 8, an IllegalStateException from the visibility update is
                    // swallowed and the job simply returns.
                    SavingsGoalDetailedActivity.updateProgressVisibility(savingsActivity);
                    return;
                } catch (IllegalStateException ignored) {
                    return;
                }
            default:
                // Any id other than 7 to 11 lands here, so the target must be a
                // JournalListFragment.
                JournalListFragment journalFragment = (JournalListFragment) target;
                Intrinsics.checkNotNullParameter(journalFragment, "this$0");
                // Reached for any unmatched id, for example 0 or 12, and reloads the fragment's
                // journal entries.
                JournalListFragment.loadJournals(journalFragment);
                return;
        }
    }
}
