/*
 * Maps a tap on one of four onboarding choices to its next screen, chosen by a fixed option index.
 * For each option, onClick calls h_2.k with the completion key and a false default. A true result
 * opens SMSMobileMoneySyncActivity with no extras. A false result opens
 * SMSPaymentsImportOnboardingActivity with a title and image. Option 0 adds a sacco flag, options
 * 1 and 2 add the banks flag, and the default adds neither. The host activity is finished after
 * each launch.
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

public final class SaccoBankOnboardingClickListener implements View.OnClickListener {

  /**
   * Supplies the Context for every Intent and is finished once the next screen starts.
   */
  public final RentaNorActivity activity;

  /**
   * 0, 1 and 2 select their own cases; every other value, for example 7, goes to default.
   */
  public final int option;

  @Override
  public final void onClick(View v) {
    switch (option) {
    case 0:
      // Visible to all cases of the switch block, which is why cases 1 to 3 assign it without
      // declaring it.
      Intent intent;
      // Once onboarding is completed, go straight to the SMS sync screen
      if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
              "mpesa.onboarding.completed.key", false)) {
        intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
      } else {
        intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_sacco, intent, "sms.sync.onboarding.title.key");
        // Option 0 is the only branch that sets the sacco key instead of the banks key, so the
        // onboarding screen receives a sacco flag rather than a banks flag.
        intent.putExtra("sms.sync.onboarding.sacco.key", true);
        intent.putExtra("sms.sync.onboarding.image.file.key", "saccos_kimisitu.png");
      }
      // Launching and then finishing leaves only the new screen on the back stack above whatever
      // preceded this chooser.
      activity.startActivity(intent);
      activity.finish();
      return;

    case 1:
      if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
              "mpesa.onboarding.completed.key", false)) {
        intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
      } else {
        intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_stanchart, intent, "sms.sync.onboarding.title.key");
        intent.putExtra("sms.sync.onboarding.banks.key", true);
        intent.putExtra("sms.sync.onboarding.image.file.key", "stanchart.jpg");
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
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_absa, intent, "sms.sync.onboarding.title.key");
        intent.putExtra("sms.sync.onboarding.banks.key", true);
        intent.putExtra("sms.sync.onboarding.image.file.key", "absa_bank_logo.png");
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
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_airtel, intent, "sms.sync.onboarding.title.key");
        // The default branch sends neither the sacco nor the banks flag, only the title and image
        // file name.
        intent.putExtra("sms.sync.onboarding.image.file.key", "airtel_log.jpg");
      }
      activity.startActivity(intent);
      activity.finish();
      return;
    }
  }

  /**
   * Saves both arguments as given; the option is read only in onClick, so an invalid value
   * surfaces as the default branch when tapped.
   */
  public SaccoBankOnboardingClickListener(final RentaNorActivity rentaNorActivity, final int n) {
    this.option = n;
    this.activity = rentaNorActivity;
  }

}
