package app.productivity.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import draft.TransactionDraft;
import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.productivity.AddTaskActivity;

public final class TaskTitleWatcher2 implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        TransactionDraft taskViewModel = AddTaskActivity.taskViewModel;
        // Every edit copies the whole field text into the draft task's title, so the draft
        // always matches what is typed. A null s throws.
        taskViewModel.getUniqueId().title = s.toString();
    }
}
