/*
 * Controls the suggestion drop-down of AddTaskActivity's task name field as focus changes. Gaining
 * focus with an empty field opens the suggestion list; gaining focus with text, or losing focus,
 * closes it. Any Exception raised here, including the one Kotlin's Intrinsics throws for an unset
 * field, is printed and not rethrown.
 */
package app.productivity.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.AddTaskActivity;

import draft.TransactionDraft;

public final class AddTaskFocusListener implements View.OnFocusChangeListener {

    public final AddTaskActivity activity;

    public AddTaskFocusListener(AddTaskActivity addTaskActivity) {
        this.activity = addTaskActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        TransactionDraft transaction = AddTaskActivity.taskViewModel;
        AddTaskActivity addTaskActivity = this.activity;
        Intrinsics.checkNotNullParameter(addTaskActivity, "this$0");
        try {
            if (hasFocus) {
                EditText editText = addTaskActivity.taskNameEditText;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("taskNameEditText");
                    throw null;
                }
                // An empty field gets the drop-down at once, so suggestions appear before anything
                // is typed; the list is dismissed first and then shown again.
                if (editText.getText().toString().length() == 0) {
                    AutoCompleteTextView autoCompleteTextView = addTaskActivity.taskNameEditText;
                    if (autoCompleteTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("taskNameEditText");
                        throw null;
                    }
                    autoCompleteTextView.dismissDropDown();
                    AutoCompleteTextView autoCompleteTextView2 = addTaskActivity.taskNameEditText;
                    if (autoCompleteTextView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("taskNameEditText");
                        throw null;
                    }
                    autoCompleteTextView2.showDropDown();
                    return;
                }
            }
            // Reached when focus is lost or when the field already has text, and the drop-down is
            // closed in both cases.
            AutoCompleteTextView autoCompleteTextView3 = addTaskActivity.taskNameEditText;
            if (autoCompleteTextView3 != null) {
                autoCompleteTextView3.dismissDropDown();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("taskNameEditText");
                throw null;
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
