/*
 * Click handler for a dialog button. It closes the dialog and replaces the amounts entry form with
 * LendingReceiptActivity, passing the amount fixed at construction as the double extra
 * receipt_amount.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm;
import org.quatevo.com.ui.views.finance.LendingReceiptActivity;

public final class LendingReceiptClickListener implements View.OnClickListener {
    public final double amount;
    public final AlertDialog dialog;
    public final FinanceAmountsEntryForm form;

    public LendingReceiptClickListener(AlertDialog dialog, FinanceAmountsEntryForm financeAmountsEntryForm, double amount) {
        this.dialog = dialog;
        this.form = financeAmountsEntryForm;
        this.amount = amount;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog receiptDialog = this.dialog;
        Intrinsics.checkNotNullParameter(receiptDialog, "$dialog");
        FinanceAmountsEntryForm financeAmountsEntryForm = this.form;
        Intrinsics.checkNotNullParameter(financeAmountsEntryForm, "this$0");
        // The dialog is dismissed before the form finishes, so it is not left attached to a
        // finishing activity.
        receiptDialog.dismiss();
        Intent intent = new Intent(financeAmountsEntryForm, (Class<?>) LendingReceiptActivity.class);
        intent.putExtra("receipt_amount", this.amount);
        financeAmountsEntryForm.startActivity(intent);
        // Finishing the form means pressing back on the receipt screen does not return to the
        // entry form.
        financeAmountsEntryForm.finish();
    }
}
