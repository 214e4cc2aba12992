/*
 * Keeps the draft's notes equal to the field's text; only afterTextChanged acts, while the other
 * two callbacks just reject a null argument.
 */
package app.productivity.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import draft.TransactionDraft;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.productivity.AddTaskActivity;

/**
 * Copies the task notes text into the shared static taskViewModel after every edit.
 */
public final class TaskTitleWatcher implements TextWatcher {
   @Override
   public void afterTextChanged(Editable s) {
      Intrinsics.checkNotNullParameter(s, "s");
      TransactionDraft draft = AddTaskActivity.taskViewModel;
      // Replaces notes with the field's whole current text on each edit, so clearing the field
      // stores an empty string.
      AddTaskActivity.taskViewModel.uniqueId.notes = s.toString();
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      Intrinsics.checkNotNullParameter(s, "s");
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkNotNullParameter(s, "s");
   }
}
