/*
 * Routes action codes to the savings form: 2230 shows the progress bar and opens the camera if the
 * camera permission is granted, or else requests it with code 1232, while 2231 opens the gallery
 * picker.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import events.ActionCodeListener;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.SavingsFormActivity;

// Event listener for savings form actions
public class SavingsFormActionListener implements ActionCodeListener {
  public final SavingsFormActivity activity;

  public SavingsFormActionListener(SavingsFormActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSelected(int actionCode) {
    switch (actionCode) {
      case 2230: // Open camera to capture photo
        View progressBar = activity.progressBar;
        if (progressBar == null) {
          Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }
        progressBar.setVisibility(View.VISIBLE);
        // 0 is the granted result; when the permission is missing, openCamera is not called here
        // and the progress bar stays visible.
        if (ContextCompat.checkSelfPermission(
                    activity.getApplicationContext(), "android.permission.CAMERA")
                != 0) {
          ActivityCompat.requestPermissions(
              activity, new String[] {"android.permission.CAMERA"}, 1232);
        } else {
          activity.openCamera();
        }
        break;
      case 2231: // Open image picker from gallery
        activity.pickImageFromGallery();
        break;
      default:
        // No action for other codes
        break;
    }
  }
}
