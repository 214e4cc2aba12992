/*
 * Sends a click to the sync activity. The action code fixed at construction chooses between the
 * activity's action-button handler and its back navigation, so the same class serves both buttons.
 */
package app.mpesa.listeners;

import android.view.View;

import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity;

public final class ActivityClickListener implements View.OnClickListener {

  /**
   * Only 0 has a meaning of its own; every other value, negatives included, means back.
   */
  public final int action;
  public final SMSMobileMoneySyncActivity activity;

  public ActivityClickListener(SMSMobileMoneySyncActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // action 0 runs the activity's button action, any other value navigates back
    switch (action) {
      case 0:
        activity.onActionButtonClicked();
        return;
      default:
        activity.onBackPressed();
        return;
    }
  }
}
