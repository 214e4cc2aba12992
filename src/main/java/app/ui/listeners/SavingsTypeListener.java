/*
 * Reacts to the savings-type radio group on the savings goal form. Bank savings shows the
 * interest-rate row and personal savings hides it. Each branch writes its type string into the
 * activity's savingsGoal object in place. Any other checked id, including -1 when nothing is
 * checked, leaves the row and the goal unchanged.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RadioGroup;

import app.db.finance.SavingsGoal;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.finance.SavingsFormActivity;

public final class SavingsTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final SavingsFormActivity activity;

    public SavingsTypeListener(SavingsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SavingsFormActivity context = this.activity;
        // The variable starts as the personal value, which the personal branch stores unchanged
        // and the bank branch overwrites.
        String saveType = "personal_savings";
        Intrinsics.checkNotNullParameter(context, "this$0");
        // The switch reads the group's current checked id, not the checkedId argument.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.add_savings_goal_form_bank_savings_radio:
                View holder = context.bankInterestRateHolder;
                if (holder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bankInterestRateHolder");
                    throw null;
                }
                // Bank savings shows the interest-rate row and stores
                // "bank_savings" on the goal.
                holder.setVisibility(View.VISIBLE);
                SavingsGoal goal = context.savingsGoal;
                saveType = "bank_savings";
                goal.savingsType = saveType;
                break;
            case R.id.add_savings_goal_form_personal_savings_radio:
                View row = context.bankInterestRateHolder;
                if (row == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bankInterestRateHolder");
                    throw null;
                }
                // Personal savings hides the row and stores "personal_savings".
                row.setVisibility(View.GONE);
                SavingsGoal savingsGoal = context.savingsGoal;
                savingsGoal.savingsType = saveType;
                break;
            default:
                break;
        }
    }
}
