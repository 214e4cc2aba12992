package androidx.emoji2.text;

import app.billing.SubscriptionPurchaseHelper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import java.util.List;

import android.content.Context;
import android.widget.TextView;

import app.auth.InvoicePdf;

import org.quatevo.com.ui.views.finance.LendingReceiptActivity;
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity;

/**
 * Runnable that pairs a target object with an integer id; each id serves one caller:
 * 2 MonthlySubscriptionSync's query of the subscriptions owned, handed to the helper's listener;
 * 5 the lending receipt PDF, saved and shared on a worker thread; 6 the loan detail screen once its
 * transactions are loaded.
 */
public final class n_2 implements Runnable {
    public final int k;
    public final Object l;

    public n_2(Object target, int id) {
        this.k = id;
        this.l = target;
    }

    @Override
    public final void run() {
        switch (this.k) {
            case 2: {
                final SubscriptionPurchaseHelper helper = (SubscriptionPurchaseHelper) this.l;
                BillingClient client = helper.billingClient;
                // When billingClient is null, no query is made and no callback fires.
                if (client != null) {
                    client.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                                    helper.listener.onPendingPurchases(purchases);
                                }
                            });
                }
                return;
            }
            case 5: {
                // Worker thread of the lending receipt's share button: the PDF is built from the
                // receipt on screen and handed to the share sheet, then the progress bar goes
                // away on the UI thread (androidx.activity.k_2 id 9). The stored payment-method
                // index must be below paymentMethods.size().
                LendingReceiptActivity activity = (LendingReceiptActivity) this.l;
                double amount = activity.getIntent().getDoubleExtra("receipt_amount", 0.0d);
                Context context = activity.getApplicationContext();
                String currencyLabel = String.valueOf(context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("currency_label_pref", ""));
                TextView borrowerView = activity.borrowerName;
                TextView dateView = activity.dateTextView;
                String method = activity.paymentMethods.get(context.getSharedPreferences("org.aplus.planner.prefs", 0).getInt("selected.payment.method", 0));
                InvoicePdf.saveAndShare(activity, amount, activity.repaymentCount, currencyLabel, borrowerView.getText().toString(), dateView.getText().toString(), method);
                activity.runOnUiThread(new androidx.activity.k_2(activity, 9));
                return;
            }
            case 6:
                // Posted to the UI thread once the loan's transactions are loaded: list or
                // no-data view.
                LoanAccountDetailedActivity.updateEmptyState((LoanAccountDetailedActivity) this.l);
                return;
            default:
                throw new IllegalStateException("n_2 has no task " + this.k);
        }
    }
}
