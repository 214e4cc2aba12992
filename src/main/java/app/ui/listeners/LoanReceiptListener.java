/*
 * Closes the given dialog and leaves the amounts entry form for the loan receipt screen, passing
 * the amount as the double extra "receipt_amount". The amount is fixed when the listener is built,
 * not read at click time.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm;
import org.quatevo.com.ui.views.finance.LoanReceiptActivity;

public final class LoanReceiptListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final FinanceAmountsEntryForm activity;
    public final double amount;

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        FinanceAmountsEntryForm activity = this.activity;
        double amount = this.amount;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is dismissed before the activity finishes, so no dialog window is left
        // attached to a closing activity.
        dialog.dismiss();
        Intent intent = new Intent(activity, LoanReceiptActivity.class);
        intent.putExtra("receipt_amount", amount);
        activity.startActivity(intent);
        // Finishing removes the entry form from the back stack, so Back from the receipt does not
        // return to it.
        activity.finish();
    }

    public LoanReceiptListener(AlertDialog dialog, FinanceAmountsEntryForm activity, double amount) {
        this.dialog = dialog;
        this.activity = activity;
        this.amount = amount;
    }
}
