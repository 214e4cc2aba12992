package org.quatevo.com.ui.views.finance;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.db.finance.Budget;
import app.finance.sync.BudgetSyncHandler;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;

import services.ServiceLocator;

/**
 * Edits the name and the amount of the budget whose id is in the argument budget_id_to_edit_arg.
 * Save stores the budget, records the update for sync and recreates the screen, which then shows
 * the new values. An empty field gets an error and nothing is saved.
 */
public class EditBudgetDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ApplicationContext application = (ApplicationContext) requireContext().getApplicationContext();
        long budgetId = getArguments() != null ? getArguments().getLong("budget_id_to_edit_arg", -1L) : -1L;
        final Budget budget = application.getBudgetDao().load(budgetId);

        final EditText nameEditText = new EditText(requireContext());
        nameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        final EditText amountEditText = new EditText(requireContext());
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (budget != null) {
            nameEditText.setText(budget.name);
            amountEditText.setText(String.valueOf(budget.getAmount()));
        }
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(nameEditText);
        layout.addView(amountEditText);

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.update_budget_msg)
                .setView(layout)
                .setPositiveButton(R.string.label_saved, null)
                .setNegativeButton(R.string.cancel_label, (d, which) -> d.dismiss())
                .create();
        // The positive button is wired after show, so an invalid entry keeps the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = nameEditText.getText().toString().trim();
            String amountText = amountEditText.getText().toString().trim().replace(",", ".");
            if (name.isEmpty()) {
                nameEditText.setError(getString(R.string.error_name_required));
                nameEditText.requestFocus();
                return;
            }
            double amount;
            try {
                amount = Double.parseDouble(amountText);
            } catch (NumberFormatException e) {
                amountEditText.setError(getString(R.string.enter_valid_amount));
                amountEditText.requestFocus();
                return;
            }
            if (budget == null) {
                dialog.dismiss();
                return;
            }
            budget.name = name;
            budget.setAmount(amount);
            application.getBudgetDao().update(budget);
            new BudgetSyncHandler(ServiceLocator.getFinanceSync(application)).recordUpdate(budget.id, application);
            Toast.makeText(application, getString(R.string.update_budget_msg), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            requireActivity().recreate();
        }));
        return dialog;
    }
}
