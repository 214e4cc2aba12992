/*
 * Handles an action code picked in the journal's avatar picker dialog: 2230 shows the progress bar
 * and opens the camera, asking for camera permission first when needed, and 2231 opens the
 * gallery; other codes do nothing.
 */
package app.journal;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import events.ActionCodeListener;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;

public final class JournalActionCodeListener implements ActionCodeListener {
    public final JournalFormActivity activity;

    public JournalActionCodeListener(JournalFormActivity journalFormActivity) {
        this.activity = journalFormActivity;
    }

    @Override
    public final void onSelected(int i) {
        if (i == 2230) {
            View progressBar = this.activity.progressBar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            progressBar.setVisibility(View.VISIBLE);
            // A result of 0 means PERMISSION_GRANTED; otherwise the request goes out with code
            // 1232 and the camera is not launched here.
            if (ContextCompat.checkSelfPermission(this.activity.getApplicationContext(), "android.permission.CAMERA") != 0) {
                ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, 1232);
            } else {
                this.activity.launchCamera();
            }
        } else if (i == 2231) {
            this.activity.launchGallery();
        }
    }
}
