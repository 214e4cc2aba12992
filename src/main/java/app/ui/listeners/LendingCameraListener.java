/*
 * Turns an action code picked on the lending form into an image source. 2230 starts the camera
 * path and 2231 opens the gallery picker; any other code is ignored.
 */
package app.ui.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import events.ActionCodeListener;

import kotlin.jvm.internal.Intrinsics;

import org.quatevo.com.ui.views.finance.LendingFormActivity;

public final class LendingCameraListener implements ActionCodeListener {
    public final LendingFormActivity activity;

    @Override
    public final void onSelected(int actionCode) {
        switch (actionCode) {
            case 2230:
                View progressBar = this.activity.progressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                }
                // The progress bar is shown before the permission check, so it is already visible
                // whether the camera starts now or after the permission prompt.
                progressBar.setVisibility(View.VISIBLE);
                if (ContextCompat.checkSelfPermission(this.activity.getApplicationContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    // The user's answer arrives at the activity's onRequestPermissionsResult with
                    // request code 1232.
                    ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, 1232);
                } else {
                    this.activity.launchCamera();
                }
                return;
            case 2231:
                this.activity.launchGalleryPicker();
                return;
        }
    }

    public LendingCameraListener(LendingFormActivity lendingFormActivity) {
        this.activity = lendingFormActivity;
    }
}
