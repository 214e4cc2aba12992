/*
 * Handles a tap on one of four import choices, selected by the option index. Options 0 to 2 call
 * h_2.k with the completion key and a false default. A true result leads to
 * SMSMobileMoneySyncActivity without extras, while false leads to
 * SMSPaymentsImportOnboardingActivity with a title and image. Options 1 and 2 also set the banks
 * flag. Any other option goes straight to CSVImportDataActivity, and every path finishes the host.
 */
package app.rentanor.onboarding;

import org.quatevo.com.R;
import app.resources.StringFormatter;

import android.content.Intent;
import android.view.View;

import androidx.emoji2.text.h_2;

import org.quatevo.com.ui.views.apps.RentaNorActivity;
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity;
import org.quatevo.com.ui.views.settings.CSVImportDataActivity;
import org.quatevo.com.ui.views.settings.SMSPaymentsImportOnboardingActivity;

public final class MobileMoneyOnboardingClickListener implements View.OnClickListener {

  public final RentaNorActivity activity;

  /**
   * Values 0, 1 and 2 have dedicated cases; anything else, for example 3 or -2, takes the CSV
   * import path.
   */
  public final int option;

  @Override
  public final void onClick(View v) {
    switch (option) {
    case 0:
      // Shared by cases 0 to 2 through switch-block scope; each of those cases assigns it on both
      // branches before it is used.
      Intent intent;
      // Once onboarding is completed, go straight to the SMS sync screen
      if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
              "mpesa.onboarding.completed.key", false)) {
        intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
      } else {
        intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_mpesa, intent, "sms.sync.onboarding.title.key");
        // Option 0 sets no banks flag, unlike options 1 and 2 below.
        intent.putExtra("sms.sync.onboarding.image.file.key", "mpesa.png");
      }
      activity.startActivity(intent);
      activity.finish();
      return;

    case 1:
      if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
              "mpesa.onboarding.completed.key", false)) {
        intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
      } else {
        intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_ncba, intent, "sms.sync.onboarding.title.key");
        intent.putExtra("sms.sync.onboarding.banks.key", true);
        intent.putExtra("sms.sync.onboarding.image.file.key", "ncba_logo.jpg");
      }
      activity.startActivity(intent);
      activity.finish();
      return;

    case 2:
      if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
              "mpesa.onboarding.completed.key", false)) {
        intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
      } else {
        intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_sbm, intent, "sms.sync.onboarding.title.key");
        intent.putExtra("sms.sync.onboarding.banks.key", true);
        intent.putExtra("sms.sync.onboarding.image.file.key", "sbm_bank.png");
      }
      activity.startActivity(intent);
      activity.finish();
      return;

    default:
      // Opens CSVImportDataActivity directly without calling h_2.k, so this path does not depend
      // on the completion flag.
      activity.startActivity(new Intent(activity, CSVImportDataActivity.class));
      activity.finish();
      // Finishing after the launch removes this screen from the back stack, the same as in the
      // other cases.
      return;
    }
  }

  /**
   * Both fields are set once and never changed, so a listener instance always routes to the same
   * branch.
   */
  public MobileMoneyOnboardingClickListener(final RentaNorActivity rentaNorActivity, final int n) {
    this.option = n;
    this.activity = rentaNorActivity;
  }

}
