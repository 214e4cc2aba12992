package org.quatevo.com.ui.views.finance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;

import app.db.finance.Budget;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;

/**
 * Adds an expense to the budget in the argument budget_id_if_any_key. The dialog shows what is
 * left of the budget (argument budget_maximum_amount_key); continuing opens the category picker
 * of BudgetExpenseFormActivity with that amount as the cap for the new expense. An open budget
 * that is already spent shows the budget limit notice instead and opens no form.
 */
public class AddFinanceEntryDialog extends DialogFragment {
    public static final String ADD_FINANCE_ENTRY_DIALOG_FRAGMENT = "add_finance_entry_dialog_fragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        final long budgetId = arguments.getLong("budget_id_if_any_key", -1L);
        final double remainingAmount = arguments.getDouble("budget_maximum_amount_key", 0.0d);
        ApplicationContext application = (ApplicationContext) requireContext().getApplicationContext();
        Budget budget = application.getBudgetDao().load(budgetId);

        if (budget != null && budget.isOpen && remainingAmount <= 0.0d) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.budget_limit_title)
                    .setMessage(R.string.budget_limit_text_one)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .create();
        }
        String currency = requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("currency_label_pref", "");
        String message = getString(R.string.remaining) + ": "
                + new DecimalFormat("#,##0.00").format(remainingAmount) + " " + currency;
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_add_expense)
                .setMessage(message)
                .setPositiveButton(R.string.general_title_continue, (dialog, which) -> {
                    String today = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date());
                    Intent intent = new Intent(requireActivity(), BudgetExpenseFormActivity.class);
                    intent.putExtra("budget_db_id_key", budgetId);
                    intent.putExtra("finance_entry_date_key", today);
                    intent.putExtra("selected_date_text", today);
                    intent.putExtra("maximum_allowed_amount", remainingAmount);
                    requireActivity().startActivity(intent);
                    requireActivity().finish();
                })
                .setNegativeButton(R.string.cancel_label, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
