/*
 * Handles the timer screen's leave action in two steps, and the action code picks the step. Action
 * 0 builds a confirmation dialog from a shared layout, sets its title and confirm text, and shows
 * it. The confirm button gets a new listener of this class with action 1, which stops the timer,
 * opens the dashboard at fragment index 0 and finishes the timer screen. Cancel is handled by a
 * DialogDismissListener with code 2.
 */
package app.productivity.listeners;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.listeners.DialogDismissListener;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.R;
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity;
import org.quatevo.com.ui.views.productivity.TaskTimerActivity;

public final class TaskTimerMenuClickListener implements View.OnClickListener {
    private final TaskTimerActivity activity;
    private final int action;

    public TaskTimerMenuClickListener(TaskTimerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int companion = TaskTimerActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LayoutInflater inflater = activity.getLayoutInflater();
                // Inflated without a parent because the view becomes the dialog's content through
                // setView.
                View v1 = inflater.inflate(2131558601, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(v1);
                TextView title = v1.findViewById(R.id.title_text_view);
                TextView confirm = v1.findViewById(R.id.yes_button);
                TextView cancel = v1.findViewById(R.id.cancel_button);
                // The shared confirm layout starts with the delete views of other dialogs; this
                // dialog shows its own title and buttons instead.
                for (int id : new int[]{R.id.dialog_message, R.id.exit_message, R.id.cancel_message}) v1.findViewById(id).setVisibility(View.GONE);
                for (View shown : new View[]{title, confirm, cancel}) shown.setVisibility(View.VISIBLE);

                confirm.setText(activity.getResources().getString(2131955383));
                // The dialog is created before the title text is set; this still works because the
                // title view is already part of the dialog's content.
                AlertDialog dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    androidx.emoji2.text.h_2.g(0, window);
                }
                title.setText(activity.getResources().getString(2131952239));

                // The confirm path reuses this class, so stopping the timer and leaving the screen
                // happen in the default branch below.
                confirm.setOnClickListener(new TaskTimerMenuClickListener(activity, 1));
                cancel.setOnClickListener(new DialogDismissListener(dialog, 2));
                dialog.show();
                return;
            }
            default: {
                int companion = TaskTimerActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The timer is stopped before the screen is left.
                activity.stopTimer();
                Intent intent = new Intent(activity, MainProductivityDashboardActivity.class);
                intent.putExtra("dashboard_fragment_index_key", 0);
                activity.startActivity(intent);
                // Finishing removes the timer screen, so going back from the dashboard does not
                // return to it.
                activity.finish();
                return;
            }
        }
    }
}
