package app.planner.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.wellness.journal.AudioMetadataActivity;

/**
 * Click listener of the recording-name screen's cancel action: it returns to the journal form
 * without recording.
 */
public final class ViewActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AudioMetadataActivity activity = (AudioMetadataActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
