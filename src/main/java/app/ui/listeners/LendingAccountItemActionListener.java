/*
 * Handles edit and delete actions on a transaction row of the lending account detail screen. Edit
 * opens FinanceAmountsEntryForm in edit mode for the chosen entry and finishes this screen. Delete
 * shows a confirmation dialog whose buttons get their own listeners. Action names are compared
 * ignoring case, and any other name does nothing.
 */
package app.ui.listeners;

import org.quatevo.com.R;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.tasks.list.OptionClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.db.finance.FinanceEntry;
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm;
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity;
import app.finance.ui3.TransactionAdapter;

public final class LendingAccountItemActionListener implements TransactionAdapter.ActionListener {
    public final LendingAccountDetailedActivity activity;

    public LendingAccountItemActionListener(LendingAccountDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int index, String action) {
        final LendingAccountDetailedActivity activity = this.activity;
        if (StringsKt.equals(action, "edit_action", true)) {
            // index is used as a position in the view model's transactions list, so it has to
            // match the rows the adapter shows.
            FinanceEntry entry = activity.getViewModel().transactions.get(index);
            Intent intent =
                    new Intent(activity.getApplicationContext(), FinanceAmountsEntryForm.class);
            intent.putExtra("origin_activity_name_key", "lend_repayment_detailed_activity");
            // This is the extra FinanceAmountsKeypadListener reads, which makes the keypad there
            // replace the loaded amount with the first digit typed while isNewEntry is false.
            intent.putExtra("edit_mode_status_key", true);
            Intrinsics.checkNotNullExpressionValue(entry.id, "transaction.id");
            intent.putExtra("finance_entry_id_key", entry.id.longValue());
            Date date = entry.entryDate;
            // An entry without a date is sent with the current date, formatted as year, month and
            // day separated by dots.
            if (date == null) date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            intent.putExtra(
                    "finance_entry_date_key",
                    new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                            .format(calendar.getTime()));
            // The income flag is true only when entryType equals 1991.
            intent.putExtra(
                    "finance_entry_is_income_type", entry.entryType == 1991);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        if (StringsKt.equals(action, "delete_action", true)) {
            View modalView =
                    activity.getLayoutInflater().inflate(R.layout.dialog_confirm_action, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(modalView);
            TextView modalTitle =
                    (TextView) modalView.findViewById(R.id.dialog_message);
            TextView confirmBtn = (TextView) modalView.findViewById(R.id.exit_message);
            TextView cancelBtn = (TextView) modalView.findViewById(R.id.cancel_message);
            AlertDialog deleteDialog = builder.create();
            // getWindow can return null, so the transparent background is set only when a window
            // exists.
            Window window = deleteDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            modalTitle.setText(activity.getString(R.string.delete_confirmation_title));
            // The confirm button gets an OptionClickListener built with the row index, 2 and the
            // activity; the cancel button gets a DialogDismissListener built with this dialog and
            // 1.
            OptionClickListener confirmListener =
                    new OptionClickListener(index, 2, activity);
            confirmBtn.setOnClickListener(confirmListener);
            cancelBtn.setOnClickListener(new DialogDismissListener(deleteDialog, 1));
            deleteDialog.show();

        }
    }
}
