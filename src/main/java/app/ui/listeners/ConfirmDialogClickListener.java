/*
 * Handles a confirmation-dialog button for one of three activities, chosen by the type given at
 * construction. The target must be the class that type expects, or the cast throws
 * ClassCastException. Type 0 opens a savings withdrawal form, type 1 leaves the habit form for the
 * habits main screen, and any other value dismisses the dialog and shows the biometric prompt.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity;
import org.quatevo.com.ui.views.habits.HabitFormActivity;
import org.quatevo.com.ui.views.habits.HabitsMainActivity;
import org.quatevo.com.ui.views.register.BiometricAuthParentActivity;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 expects a SavingsGoalDetailedActivity target, 1 a HabitFormActivity, and any other value a
     * BiometricAuthParentActivity.
     */
    public final int type;
    public final androidx.appcompat.app.AppCompatActivity target;

    public ConfirmDialogClickListener(androidx.appcompat.app.AppCompatActivity activity, int i) {
        this.type = i;
        this.target = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        androidx.appcompat.app.AppCompatActivity activity = this.target;
        switch (type) {
            case 0:
                SavingsGoalDetailedActivity savingsGoalDetailedActivity = (SavingsGoalDetailedActivity) activity;
                Intrinsics.checkNotNullParameter(savingsGoalDetailedActivity, "this$0");
                savingsGoalDetailedActivity.openSavingsAmountForm("savings_withdrawal");
                return;
            case 1:
                HabitFormActivity habitFormActivity = (HabitFormActivity) activity;
                Intrinsics.checkNotNullParameter(habitFormActivity, "this$0");
                // progressDialog must already exist; if it is null, the branch throws before
                // navigating.
                Dialog dialog = habitFormActivity.progressDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                    throw null;
                }
                dialog.dismiss();
                habitFormActivity.startActivity(new Intent(habitFormActivity.getApplicationContext(), (Class<?>) HabitsMainActivity.class));
                // Finishing removes the habit form, so going back from the main screen does not
                // return to it.
                habitFormActivity.finish();
                return;
            default:
                BiometricAuthParentActivity biometricAuthParentActivity = (BiometricAuthParentActivity) activity;
                Intrinsics.checkNotNullParameter(biometricAuthParentActivity, "this$0");
                // This branch dismisses the clicked dialog itself before the prompt is shown.
                dialogInterface.dismiss();
                biometricAuthParentActivity.showBiometricPrompt();
                return;
        }
    }
}
