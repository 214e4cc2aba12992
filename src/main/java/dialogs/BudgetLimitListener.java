package dialogs;

import android.content.DialogInterface;

import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm;

/**
 * Buttons of the amount form's budget limit warning. Action 1 is "confirm": the expense is saved
 * even though it goes past what is left of the budget (the cap is raised to the amount entered, so
 * the limit check lets this save through). Any other action only closes the warning.
 */
public final class BudgetLimitListener implements DialogInterface.OnClickListener {
    public final FinanceAmountsEntryForm form;
    public final int action;

    public BudgetLimitListener(FinanceAmountsEntryForm form, int action) {
        this.form = form;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (action == 1) {
            form.setBudgetMaxAmount(form.getAmountValue());
            form.saveFinanceEntry();
        }
    }
}
