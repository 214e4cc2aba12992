/*
 * One dialog-button listener serves four screens. actionId picks the action, and target is cast to
 * the type that action needs, so a mismatched pair fails with ClassCastException on click. The
 * actions reopen a prepared dialog, trigger the annual plan view, submit a new password, or start
 * creating a sample CSV document.
 */
package app.habits.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity;
import org.quatevo.com.ui.views.register.SetNewPasswordActivity;
import org.quatevo.com.ui.views.settings.CSVImportDataActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs; target is cast accordingly.
    public final int actionId;
    public final Object target;

    public DialogClickListener(Object obj, int actionId) {
        this.actionId = actionId;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.actionId) {
            case 0:
                // create() builds a fresh dialog from the builder on every click.
                AlertDialog.Builder builder = (AlertDialog.Builder) this.target;
                builder.create().show();
                return;
            case 1:
                SubscriptionPlanActivity subscriptionPlanActivity = (SubscriptionPlanActivity) this.target;
                View view = subscriptionPlanActivity.annualSubscriptionView;
                // Runs the annual view's own click handler as if it were tapped, then closes this
                // dialog.
                view.callOnClick();
                dialogInterface.dismiss();
                return;
            case 2:
                SetNewPasswordActivity setNewPasswordActivity = (SetNewPasswordActivity) this.target;
                // Dismissed before submitting, so the dialog is gone whatever submitNewPassword
                // then does.
                dialogInterface.dismiss();
                setNewPasswordActivity.submitNewPassword();
                return;
            // Any actionId other than 0, 1 or 2 lands here.
            default:
                CSVImportDataActivity cSVImportDataActivity = (CSVImportDataActivity) this.target;
                // CREATE_DOCUMENT opens the system picker to create a CSV file named
                // finance-sample.csv; the chosen location comes back to the activity's result
                // handler under importRequestCode.
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("text/csv");
                intent.putExtra("android.intent.extra.TITLE", "finance-sample.csv");
                cSVImportDataActivity.startActivityForResult(intent, cSVImportDataActivity.importRequestCode);
                return;
        }
    }
}
