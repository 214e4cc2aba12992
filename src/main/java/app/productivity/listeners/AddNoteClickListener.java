/*
 * Click handler for two AddNoteActivity buttons, with the branch set by the action passed to the
 * constructor. Action 0 opens an AvatarPickerDialog whose selections go to AddNoteCameraListener.
 * Any other action starts audio capture once microphone permission is held, or requests the
 * permission first.
 */
package app.productivity.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import app.tags.AvatarPickerDialog;

import org.quatevo.com.ui.views.productivity.AddNoteActivity;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class AddNoteClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 opens the picker dialog, and any other value records audio.
     */
    public final int action;
    public final AddNoteActivity activity;

    public AddNoteClickListener(AddNoteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                final AddNoteActivity activity = this.activity;
                int ZERO_VALUE = AddNoteActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AvatarPickerDialog avatarPickerDialog = new AvatarPickerDialog(activity, false, new AddNoteCameraListener(activity));
                avatarPickerDialog.show();
                return;
            default:
                final AddNoteActivity activity2 = this.activity;
                int ZERO_VALUE2 = AddNoteActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Without the permission, capture is not started here; the answer comes back to
                // the activity's permission callback with request code 1201.
                if (ContextCompat.checkSelfPermission(activity2, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    activity2.startAudioCapture();
                    return;
                } else {
                    ActivityCompat.requestPermissions(activity2, new String[]{"android.permission.RECORD_AUDIO"}, 1201);
                    return;
                }
        }
    }
}
