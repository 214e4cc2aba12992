/*
 * Routes action codes to the finance amounts entry form: 2231 opens the image picker, and 2230
 * shows the progress bar and then launches the camera or first requests the camera permission with
 * request code 1252; other codes do nothing.
 */
package app.ui.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import events.ActionCodeListener;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm;

// Event listener for action codes from other components
public class FinanceAmountsActionListener implements ActionCodeListener {

  public final FinanceAmountsEntryForm form;

  public FinanceAmountsActionListener(FinanceAmountsEntryForm form) {
    this.form = form;
  }

  @Override
  public void onSelected(int code) {
    if (code != 2230) {
      if (code == 2231) {
        form.launchImagePicker();
      }
    } else {
      View progressIndicator = form.progressBar;
      if (progressIndicator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        // The call above always throws, so this line is never reached and only marks the branch as
        // ending.
        throw null;
      }
      progressIndicator.setVisibility(View.VISIBLE);
      if (ContextCompat.checkSelfPermission(form.getApplicationContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(form, new String[] {"android.permission.CAMERA"}, 1252);
      } else {
        form.launchCamera();
      }
    }
  }
}
