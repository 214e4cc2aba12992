/*
 * Handles a checklist chosen in ChecklistSelectDialog: it shows the checklist's title in
 * AddTaskActivity and stores its uuid in the shared static task draft.
 */
package app.productivity.listeners;

import android.widget.TextView;

import app.db.task.TaskList;
import app.tags.ChecklistSelectDialog;
import draft.TransactionDraft;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;

public final class ChecklistSelectionListener implements ChecklistSelectDialog.ChecklistSelectListener {
   public final AddTaskActivity activity;

   public ChecklistSelectionListener(AddTaskActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onListSelected(TaskList checklist) {
      Intrinsics.checkNotNullParameter(checklist, "checklist");
      TextView selectTextView = this.activity.checklistSelectTextView;
      // Throws if the text view was never set, before the draft is touched.
      if(selectTextView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("checklistSelectTextView");
         selectTextView = null;
      }

      selectTextView.setText(checklist.title);
      // draft and AddTaskActivity.taskViewModel are the same object, so writes through either one
      // are seen by both.
      TransactionDraft draft = AddTaskActivity.taskViewModel;
      AddTaskActivity.taskViewModel.description = checklist.uuid;
      // Order matters: description must be set first, or checklistUuid would copy the previous value.
      draft.uniqueId.checklistUuid = draft.description;
   }
}
