/*
 * Handles edit and delete actions on a loan account's transaction list, matching the action string
 * without regard to case; any other action does nothing. Edit opens FinanceAmountsEntryForm in
 * edit mode for the transaction at the given position, passing its id, its date and whether it is
 * an income entry, then finishes the detail screen. Delete shows a confirmation dialog: its
 * confirm label hands the position to ItemMenuListener and its cancel label closes the dialog.
 */
package app.ui.listeners;

import org.quatevo.com.R;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.adapters.ItemMenuListener;
import app.db.finance.FinanceEntry;
import app.finance.ui3.TransactionAdapter2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm;
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity;

public final class LoanTransactionActionListener implements TransactionAdapter2.TransactionActionListener {
    public final LoanAccountDetailedActivity activity;

    @Override
    public final void onAction(int position, String action) {
        Number financeId;
        if (StringsKt.equals(action, "edit_action", true)) {
            // position indexes transactionStore.transactions, so it must match that list's current
            // order and size.
            Object object = this.activity.transactionStore.transactions.get(position);
            FinanceEntry financeEntry = (FinanceEntry) object;
            Intent i = new Intent(this.activity.getApplicationContext(), FinanceAmountsEntryForm.class);
            i.putExtra("origin_activity_name_key", "borrow_repayment_detailed_activity");
            i.putExtra("edit_mode_status_key", true);
            financeId = financeEntry.id;
            // A null id makes this throw a NullPointerException before the form is started.
            Intrinsics.checkNotNullExpressionValue(financeId, "transaction.id");
            i.putExtra("finance_entry_id_key", financeId.longValue());
            Date entryDate = financeEntry.entryDate;
            // A missing entry date falls back to now, so the form always receives a date string.
            Date date = entryDate == null ? new Date() : entryDate;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Day 7 of the third month formats as the year followed by .03.07; the pattern fixes
            // this order whatever the locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            String string2 = simpleDateFormat.format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(string2, "simpleDateFormat.format(calendar.time)");
            i.putExtra("finance_entry_date_key", string2);
            // This is true only when entryType equals 1991; every other type is sent as false.
            i.putExtra("finance_entry_is_income_type", financeEntry.entryType == 1991);
            this.activity.startActivity(i);
            this.activity.finish();
        } else if (StringsKt.equals(action, "delete_action", true)) {
            View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_confirm_action, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setView(view);

            TextView titleLabel = (TextView) view.findViewById(R.id.dialog_message);
            TextView forceDeleteLabel = (TextView) view.findViewById(R.id.exit_message);
            TextView preserveLabel = (TextView) view.findViewById(R.id.cancel_message);

            // The dialog is created before the labels are wired so that the cancel listener can
            // hold this instance.
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                androidx.emoji2.text.h_2.g(0, window);
            }
            titleLabel.setText(this.activity.getString(R.string.delete_confirmation_title));
            forceDeleteLabel.setOnClickListener(new ItemMenuListener(position, 2, this.activity));
            preserveLabel.setOnClickListener(new DialogDismissClickListener(dialog, 1));
            dialog.show();
        }
        return;
    }

    public LoanTransactionActionListener(LoanAccountDetailedActivity loanAccountDetailedActivity) {
        this.activity = loanAccountDetailedActivity;
    }
}
