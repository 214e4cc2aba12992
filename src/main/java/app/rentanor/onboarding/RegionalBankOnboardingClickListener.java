/*
 * Sends a tap on one of four onboarding choices to its next screen, with the branch picked by the
 * option index. Each case calls h_2.k with the completion key and a false default. When the result
 * is true, SMSMobileMoneySyncActivity opens without extras. When it is false,
 * SMSPaymentsImportOnboardingActivity opens with a title, an image file name and, for options 0
 * and 1 only, the banks flag. The hosting RentaNorActivity is finished after each launch.
 */
package app.rentanor.onboarding;

import org.quatevo.com.R;
import app.resources.StringFormatter;

import android.content.Intent;
import android.view.View;

import androidx.emoji2.text.h_2;

import org.quatevo.com.ui.views.apps.RentaNorActivity;
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity;
import org.quatevo.com.ui.views.settings.SMSPaymentsImportOnboardingActivity;

public final class RegionalBankOnboardingClickListener implements View.OnClickListener {

  /**
   * Serves as the launch context and is the activity finished after navigating away.
   */
  public final RentaNorActivity activity;

  /**
   * Cases 0, 1 and 2 match exactly; any other integer, such as 3 or -1, runs the default branch.
   */
  public final int option;

  @Override
  public final void onClick(View v) {
    switch (option) {
    case 0:
      // Declared once for the whole switch block; every later case assigns this same local before
      // starting the activity.
      Intent intent;
      // Once onboarding is completed, go straight to the SMS sync screen
      if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
              "mpesa.onboarding.completed.key", false)) {
        intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
      } else {
        intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_ecobank, intent, "sms.sync.onboarding.title.key");
        intent.putExtra("sms.sync.onboarding.banks.key", true);
        intent.putExtra("sms.sync.onboarding.image.file.key", "ecobank_logo.png");
      }
      // finish after startActivity closes the chooser so Back from the next screen leaves it out.
      activity.startActivity(intent);
      activity.finish();
      return;

    case 1:
      if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
              "mpesa.onboarding.completed.key", false)) {
        intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
      } else {
        intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_national_bank, intent, "sms.sync.onboarding.title.key");
        intent.putExtra("sms.sync.onboarding.banks.key", true);
        intent.putExtra("sms.sync.onboarding.image.file.key", "national_bank_logo.png");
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
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_vodacom, intent, "sms.sync.onboarding.title.key");
        // Option 2 passes only the title and image, with no banks flag.
        intent.putExtra("sms.sync.onboarding.image.file.key", "vodacom_logo.png");
      }
      activity.startActivity(intent);
      activity.finish();
      return;

    default:
      if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
              "mpesa.onboarding.completed.key", false)) {
        intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
      } else {
        intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_edahab, intent, "sms.sync.onboarding.title.key");
        // The default branch, like option 2, has no banks flag, so only options 0 and 1 send it.
        intent.putExtra("sms.sync.onboarding.image.file.key", "edahab_logo.png");
      }
      activity.startActivity(intent);
      activity.finish();
      return;
    }
  }

  /**
   * Accepts any int without a range check; values outside 0 to 2 all share the default screen
   * setup.
   */
  public RegionalBankOnboardingClickListener(final RentaNorActivity rentaNorActivity, final int n) {
    this.option = n;
    this.activity = rentaNorActivity;
  }

}
