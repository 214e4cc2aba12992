/*
 * Handles the choice made in the picker dialog that AddNoteClickListener opens. Code 2230 shows
 * the progress bar, then starts the camera if camera permission is held or asks for it if not.
 * Code 2231 opens the image picker, and any other code does nothing.
 */
package app.productivity.listeners;

import android.view.View;

import org.quatevo.com.ui.views.productivity.AddNoteActivity;

import androidx.core.app.ActivityCompat;

import events.ActionCodeListener;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class AddNoteCameraListener implements ActionCodeListener {

    public final AddNoteActivity activity;

    public AddNoteCameraListener(AddNoteActivity addNoteActivity) {
        this.activity = addNoteActivity;
    }

    @Override
    public void onSelected(int actionCode) {
        AddNoteActivity activity = this.activity;
        if (actionCode != 2230) {
            if (actionCode == 2231) {
                int ZERO_VALUE = AddNoteActivity.ZERO_VALUE;
                activity.launchImagePicker();
                return;
            }
            return;
        }
        View progressBar = activity.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar.setVisibility(View.VISIBLE);
        // A result other than 0 (PackageManager.PERMISSION_GRANTED) means not granted, so the
        // camera is not launched here; the user's answer reaches the activity's permission
        // callback under request code 1232.
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 1232);
        } else {
            activity.launchCamera();
        }
    }
}
