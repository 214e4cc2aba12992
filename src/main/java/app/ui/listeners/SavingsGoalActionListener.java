/*
 * Acts on edit or delete requests for a savings transaction row on the savings goal detail screen.
 * The action string is compared ignoring case. "edit_action" opens SavingsAmountFormActivity in
 * edit mode for that row's transaction and finishes the detail screen. "delete_action" shows a
 * confirmation dialog, and any other string does nothing.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import kotlin.text.StringsKt;

import app.db.finance.SavingsTransaction;
import app.finance.ui3.SavingsTransactionAdapter;
import app.journal2.ClickHandler;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.finance.SavingsAmountFormActivity;
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity;

public final class SavingsGoalActionListener implements SavingsTransactionAdapter.SavingsTransactionActionListener {

    public final SavingsGoalDetailedActivity activity;

    public SavingsGoalActionListener(SavingsGoalDetailedActivity savingsGoalDetailedActivity) {
        this.activity = savingsGoalDetailedActivity;
    }

    @Override // app.finance.ui3.SavingsTransactionAdapter.SavingsTransactionActionListener
    public final void onAction(int i, String str) {
        // Because case is ignored, "EDIT_ACTION" also counts as an edit, and a null action matches
        // neither branch.
        boolean isEdit = StringsKt.equals(str, "edit_action", true);
        SavingsGoalDetailedActivity savingsGoalDetailedActivity = this.activity;
        if (isEdit) {
            // The row index is used against the progress loader's transaction list; an index
            // outside it throws IndexOutOfBoundsException.
            Object obj = savingsGoalDetailedActivity.getProgressLoader().getTransactions().get(i);
            SavingsTransaction savingsTransaction = (SavingsTransaction) obj;
            Intent intent = new Intent(savingsGoalDetailedActivity.getApplicationContext(), (Class<?>) SavingsAmountFormActivity.class);
            intent.putExtra("edit_mode_launch_key", true);
            Context applicationContext = savingsGoalDetailedActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            // The goal id comes from the stored active-goal preference, not from the transaction.
            // If nothing is stored, the extra is null.
            intent.putExtra("savings_goal_id_key", applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("active.savings.goal.id", null));
            intent.putExtra("savings_transaction_type_key", savingsTransaction.transactionType);
            Number number = savingsTransaction.id;
            Intrinsics.checkNotNullExpressionValue(number, "transaction.id");
            // A null transaction id fails the not-null check; otherwise it is sent as a long.
            intent.putExtra("transaction_id_passing_key", number.longValue());
            savingsGoalDetailedActivity.startActivity(intent);
            // The detail screen finishes, so the form replaces it rather than stacking on top.
            savingsGoalDetailedActivity.finish();
            return;
        }
        if (StringsKt.equals(str, "delete_action", true)) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied; the dialog hosts the view instead.
            View viewInflate = savingsGoalDetailedActivity.getLayoutInflater().inflate(R.layout.dialog_confirmation, (ViewGroup) null);
            AlertDialog.Builder builder = new AlertDialog.Builder(savingsGoalDetailedActivity);
            builder.setView(viewInflate);
            TextView textView = (TextView) viewInflate.findViewById(R.id.dialog_title_tv);
            TextView positiveButton = (TextView) viewInflate.findViewById(R.id.positive_button);
            TextView textView2 = (TextView) viewInflate.findViewById(R.id.negative_button);
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            // getWindow can return null, and the window adjustment is skipped in that case.
            if (window != null) {
                androidx.emoji2.text.h_2.g(0, window);
            }
            textView.setText(savingsGoalDetailedActivity.getString(R.string.delete_confirmation));
            // Confirming hands the row index, the value 1, the activity and the dialog to
            // ClickHandler. Cancelling uses DialogCloseClickListener type 0, which only dismisses
            // the dialog.
            positiveButton.setOnClickListener(new ClickHandler(i, 1, savingsGoalDetailedActivity, dialog));
            textView2.setOnClickListener(new DialogCloseClickListener(dialog, 0));
            dialog.show();
        }
    }
}
