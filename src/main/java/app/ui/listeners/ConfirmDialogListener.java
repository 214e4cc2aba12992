/*
 * Serves as one positive-button handler for confirmation dialogs on several screens, with kind
 * choosing the action. The host must be the activity class that the chosen case casts to, or the
 * click fails with ClassCastException. Kind 0 saves a savings goal, 1 finishes the host and the
 * activities below it in its task, 2 resets a five-field code entry, 3 returns focus to the email
 * field, and 4 goes to sign-in. Any other value opens audio on the journal form, or asks for
 * microphone permission first.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.SavingsFormActivity;
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity;
import org.quatevo.com.ui.views.register.PasswordResetCodeActivity;
import org.quatevo.com.ui.views.register.RegisterActivity;
import org.quatevo.com.ui.views.register.SetNewPasswordActivity;
import org.quatevo.com.ui.views.register.SigninActivity;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                SavingsFormActivity activity = (SavingsFormActivity) host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.saveSavingsGoal(false);
                dialog.dismiss();
                return;
            case 1:
                DashboardActivity activity1 = (DashboardActivity) host;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                activity1.finishAffinity();
                return;
            case 2:
                PasswordResetCodeActivity activity2 = (PasswordResetCodeActivity) host;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // A fresh array of five empty strings replaces the stored digits before the fields
                // are cleared, so the stored digits and the visible fields agree.
                activity2.codeDigits = new String[]{"", "", "", "", ""};
                activity2.clearCodeFields();
                dialog.dismiss();
                return;
            case 3:
                RegisterActivity activity3 = (RegisterActivity) host;
                final int defaultResult2 = RegisterActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // cancel(), unlike dismiss(), also fires the dialog's cancel listener if one is
                // set.
                dialog.cancel();
                View view = activity3.emailAddressEditText;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emailAddressEditText");
                    throw null;
                }
                view.requestFocus();
                return;
            case 4:
                SetNewPasswordActivity activity4 = (SetNewPasswordActivity) host;
                final int defaultResult3 = SetNewPasswordActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                dialog.dismiss();
                // Sign-in starts first, and then this activity finishes, so Back does not return
                // to the password screen.
                Intent intent = new Intent(activity4, SigninActivity.class);
                activity4.startActivity(intent);
                activity4.finish();
                return;
            default:
                JournalFormActivity activity5 = (JournalFormActivity) host;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                dialog.cancel();
                // If RECORD_AUDIO is already granted, the audio step opens directly, with no
                // permission prompt.
                if (ContextCompat.checkSelfPermission(activity5, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    activity5.openAudioMetadata();
                } else {
                    // This request code comes back to the activity's permission-result callback,
                    // which must check for the same value.
                    int defaultCode = 1201;
                    ActivityCompat.requestPermissions(activity5, new String[]{"android.permission.RECORD_AUDIO"}, defaultCode);
                }
                break;
        }
    }

    public ConfirmDialogListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
