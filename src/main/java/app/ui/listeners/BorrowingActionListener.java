/*
 * Routes an action code chosen elsewhere to the borrowing form: code 2231 opens the gallery
 * picker, code 2230 shows the progress bar and then either starts the camera or first asks for the
 * camera permission, and any other code is ignored.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import events.ActionCodeListener;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.BorrowingFormActivity;

public final class BorrowingActionListener implements ActionCodeListener {

    public final BorrowingFormActivity activity;

    public BorrowingActionListener(BorrowingFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int actionCode) {
        if (actionCode != 2230) {
            if (actionCode == 2231) {
                final BorrowingFormActivity activity = this.activity;
                activity.pickImageFromGallery();
            }
        } else {
            final BorrowingFormActivity activity = this.activity;
            View progress = activity.progressBar;
            if (progress == null) Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            progress.setVisibility(View.VISIBLE);
            // checkSelfPermission returns 0 when granted; otherwise the request carries code 1232,
            // which the activity gets back in its permission-result callback, and launchCamera is
            // not called here.
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CAMERA") != 0) {
                ActivityCompat.requestPermissions(
                        activity, new String[]{"android.permission.CAMERA"}, 1232);
            } else {
                activity.launchCamera();
            }
        }
    }
}
