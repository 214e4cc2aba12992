/*
 * Builds one of two dialogs on the lending account detail screen. Kind 0 shows a confirmation
 * dialog taken from a shared layout, with cancel handled by ClickDispatcher(12) and confirm only
 * dismissing. Any other kind shows the receive-late-fees dialog and stores it in the activity's
 * lateFeesDialog field, so code holding the activity can reach the open dialog later. It then
 * wires the amount button and the close icon.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import clicks.ClickDispatcher;
import com.google.android.material.button.MaterialButton;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.R;
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity;

public final class LateFeesClickListener implements View.OnClickListener {
    public final int kind;
    public final LendingAccountDetailedActivity activity;

    public LateFeesClickListener(LendingAccountDetailedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int position = this.kind;
        LendingAccountDetailedActivity frame = this.activity;
        switch (position) {
            case 0:
                Intrinsics.checkNotNullParameter(frame, "this$0");
                LayoutInflater inflater = frame.getLayoutInflater();
                int alignInt = R.layout.dialog_confirm_action;
                // The view is inflated with no parent, so the dialog supplies the window it sits
                // in.
                View dialogView = inflater.inflate(alignInt, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(frame);
                builder.setView(dialogView);
                TextView titleView = dialogView.findViewById(R.id.waiveLateFeesTitleTextView);
                TextView cancelView = dialogView.findViewById(R.id.waiveLateFeesCancelTextView);
                TextView confirmView = dialogView.findViewById(R.id.waiveLateFeesConfirmationTextView);
                // The shared confirm layout starts with the delete views of other dialogs; this
                // dialog shows its own title and buttons instead.
                for (int id : new int[]{R.id.dialog_message, R.id.exit_message, R.id.cancel_message}) dialogView.findViewById(id).setVisibility(View.GONE);
                // This dialog's own title and buttons are shown whatever visibility the layout
                // gives them.
                for (View shown : new View[]{titleView, cancelView, confirmView}) shown.setVisibility(View.VISIBLE);
                // create() must come before getWindow(), which can still return null, hence the
                // check.
                final AlertDialog dialog2 = builder.create();
                Window window = dialog2.getWindow();
                if (window != null) {
                    androidx.emoji2.text.h_2.g(0, window);
                }
                titleView.setText(frame.getString(R.string.delete_confirmation_title));
                cancelView.setOnClickListener(new ClickDispatcher(frame, 12));
                // The confirm button only dismisses, because every kind of DialogDismissListener
                // dismisses the dialog it holds.
                confirmView.setOnClickListener(new DialogDismissListener(dialog2, 1));
                dialog2.show();
                break;
            default:
                Intrinsics.checkNotNullParameter(frame, "this$0");
                LayoutInflater inflater2 = frame.getLayoutInflater();
                int finishId = R.layout.dialog_receive_late_fees;
                View dialogView2 = inflater2.inflate(finishId, null);
                EditText amountText = dialogView2.findViewById(R.id.receiveLateFeesAmountEditText);
                MaterialButton receiveButton = dialogView2.findViewById(R.id.confirmLateFeesReceivingButton);
                ImageView closeIcon = dialogView2.findViewById(R.id.closeReceiveFromLateFeesDialog);
                AlertDialog.Builder subBuilder = new AlertDialog.Builder(frame);
                subBuilder.setView(dialogView2);
                // The dialog is kept on the activity rather than in a local variable, so other
                // handlers given the activity can reach it.
                frame.lateFeesDialog = subBuilder.create();
                Window popupWindow = frame.lateFeesDialog.getWindow();
                if (popupWindow != null) {
                    androidx.emoji2.text.h_2.g(0, popupWindow);
                }
                Dialog visibleDialog = frame.lateFeesDialog;
                if (visibleDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lateFeesDialog");
                    throw null;
                }
                // The dialog is shown before its listeners are attached, which still works because
                // clicks are handled later on the same thread.
                visibleDialog.show();
                // The EditText itself is passed rather than its current text, so its contents can
                // be read when the button is pressed.
                receiveButton.setOnClickListener(new ActionClickListener(amountText, frame, 0));
                closeIcon.setOnClickListener(new LendingAccountClickListener(frame, 1));
                break;
        }
    }
}
