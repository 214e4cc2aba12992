/*
 * Handles two controls of the add-task form, and the action code given at construction picks
 * which. Action 0 opens a ChecklistSelectDialog built from the shared draft's description, with a
 * ChecklistSelectionListener bound to the same activity. Any other action flips the draft task's
 * important flag and swaps the star icon to match. All state is read from and written to the
 * static AddTaskActivity.taskViewModel, so this listener and the other add-task listeners work on
 * one draft.
 */
package app.productivity.listeners;

import org.quatevo.com.R;
import android.view.View;

import app.tags.ChecklistSelectDialog;
import draft.TransactionDraft;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.AddTaskActivity;
import androidx.core.content.res.ResourcesCompat;

public final class AddTaskClickListener implements View.OnClickListener {
    private final AddTaskActivity activity;
    /**
     * 0 selects the checklist branch; every other value, such as 1 or 7, falls through to the star
     * toggle.
     */
    private final int action;

    public AddTaskClickListener(AddTaskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;
                // Throws a NullPointerException if the activity was null at construction, before
                // the draft is touched.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With no description the click does nothing, and no dialog opens.
                if (taskViewModel.getDescription() != null) {
                    {
                        String it = taskViewModel.getDescription();
                        Intrinsics.checkNotNull(it);

                        ChecklistSelectionListener listener = new ChecklistSelectionListener(activity);
                        ChecklistSelectDialog checklistSelectDialog = new ChecklistSelectDialog(activity, it, listener);
                        checklistSelectDialog.show();
                    }
                }
                return;
            }
            default: {
                TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The flag and the icon change in the same branch, so after each click the icon
                // shows the new state: important true becomes false with the plain star, and false
                // becomes true with the filled star.
                if (taskViewModel.getUniqueId().important) {

                    taskViewModel.getUniqueId().important = false;
                    activity.getTaskImportantChip().setImageDrawable(ResourcesCompat.getDrawable(
                            activity.getResources(),
                            R.drawable.star,
                            null));

                } else {
                    taskViewModel.getUniqueId().important = true;

                    activity.getTaskImportantChip().setImageDrawable(
                            ResourcesCompat.getDrawable(
                                    activity.getResources(),
                                    R.drawable.starred,
                                    null));

                }
                return;
            }
        }
    }
}
