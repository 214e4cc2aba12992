/*
 * Handles the chosen action from a picker on the savings amount form. One code opens the gallery
 * picker; another shows the progress bar and opens the camera, asking for camera permission first
 * when it is not yet granted. Any other code is ignored.
 */
package app.ui.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import events.ActionCodeListener;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.SavingsAmountFormActivity;

public final class CameraPermissionListener implements ActionCodeListener {

    public final SavingsAmountFormActivity activity;

    public CameraPermissionListener(SavingsAmountFormActivity savingsAmountFormActivity) {
        this.activity = savingsAmountFormActivity;
    }

    @Override
    public final void onSelected(int actionCode) {
        SavingsAmountFormActivity savingsAmountFormActivity = this.activity;
        // Only 2230 (camera) and 2231 (gallery) trigger anything; every other value returns
        // immediately.
        if (actionCode != 2230) {
            if (actionCode != 2231) {
                return;
            }
            int defaultOffset = SavingsAmountFormActivity.defaultOffset;
            savingsAmountFormActivity.launchGalleryPicker();
            return;
        }
        // The progress bar is shown before either the permission request or the camera launch, and
        // it throws if the view was never bound.
        View view = savingsAmountFormActivity.progressBar;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Ask for the camera permission first if it has not been granted yet
            boolean permissionDenied = ContextCompat.checkSelfPermission(savingsAmountFormActivity.getApplicationContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED;
            String[] permissions = {"android.permission.CAMERA"};
            if (permissionDenied) {
                // The camera is not launched here when permission is missing; the request code
                // 1252 comes back with the user's answer in the activity's permission result
                // callback.
                ActivityCompat.requestPermissions(savingsAmountFormActivity, permissions, 1252);
            } else {
                savingsAmountFormActivity.launchCamera();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
    }
}
