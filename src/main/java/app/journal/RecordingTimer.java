/*
 * Count-up display for audio capture built on a CountDownTimer of 12 hours ticking every second:
 * each tick turns the remaining time into elapsed time and writes it to the activity's timer text.
 * onFinish does nothing, so after 12 hours the display stops updating.
 */
package app.journal;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.util.DateUtils;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.wellness.journal.AudioCaptureActivity;

public final class RecordingTimer extends CountDownTimer {
    public final AudioCaptureActivity activity;

    public RecordingTimer(AudioCaptureActivity audioCaptureActivity) {
        super(43200000L, 1000L);
        this.activity = audioCaptureActivity;
    }

    @Override
    public final void onTick(long j) {
        AudioCaptureActivity activity = this.activity;
        Context applicationContext = activity.getApplicationContext();
        // Show the time elapsed since the countdown started
        String elapsed = DateUtils.formatDuration(43200000L - j, applicationContext);
        TextView view = activity.timerTextView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordingCounterTextView");
            throw null;
        }
        view.setText(elapsed);
    }

    @Override
    public final void onFinish() {
    }
}
