/*
 * Routes a tap on one of four choices to the next screen, chosen by the option index supplied to
 * the constructor. Each case calls h_2.k with the completion key and a false default. When the
 * result is true, the next screen is SMSMobileMoneySyncActivity with no extras. When it is false,
 * the next screen is SMSPaymentsImportOnboardingActivity, which gets a title resource, an image
 * file name and, for options 0 to 2, the banks flag. The host screen is finished after every
 * launch.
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

public final class KenyanBankOnboardingClickListener implements View.OnClickListener {

  /**
   * Used as the Context for each Intent and as the screen closed once the next one is started.
   */
  public final RentaNorActivity activity;

  /**
   * Cases 0, 1 and 2 are matched exactly; every other int, negative or larger than 2, runs the
   * default branch.
   */
  public final int option;

  @Override
  public final void onClick(View v) {
    switch (option) {
    case 0:
      // The switch block shares this local across its cases; the later cases assign it again
      // rather than declare a new one, which Java would reject as a duplicate in the same scope.
      Intent intent;
      // Once onboarding is completed, go straight to the SMS sync screen
      if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
              "mpesa.onboarding.completed.key", false)) {
        intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
      } else {
        intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_kcb, intent, "sms.sync.onboarding.title.key");
        intent.putExtra("sms.sync.onboarding.banks.key", true);
        intent.putExtra("sms.sync.onboarding.image.file.key", "kcb_logo.jpg");
      }
      // The new screen is launched before finish, and finish drops this one from the back stack so
      // Back skips it.
      activity.startActivity(intent);
      activity.finish();
      return;

    case 1:
      if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
              "mpesa.onboarding.completed.key", false)) {
        intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
      } else {
        intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_coop_bank, intent, "sms.sync.onboarding.title.key");
        intent.putExtra("sms.sync.onboarding.banks.key", true);
        intent.putExtra("sms.sync.onboarding.image.file.key", "cooperative_bank_log.jpeg");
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
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_im_bank, intent, "sms.sync.onboarding.title.key");
        intent.putExtra("sms.sync.onboarding.banks.key", true);
        intent.putExtra("sms.sync.onboarding.image.file.key", "ignbank_logo.png");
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
        // The title goes in through StringFormatter.putStringExtra, given the resource id, the
        // Intent and the title key; the other extras use plain putExtra.
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_mtn, intent, "sms.sync.onboarding.title.key");
        // The default branch leaves out the banks flag that options 0 to 2 set, so only the title
        // and image reach the onboarding screen.
        intent.putExtra("sms.sync.onboarding.image.file.key", "mtn_logo.png");
      }
      activity.startActivity(intent);
      activity.finish();
      return;
    }
  }

  /**
   * No validation is done on n; for example, n = 9 behaves exactly like n = 3, taking the default
   * branch.
   */
  public KenyanBankOnboardingClickListener(final RentaNorActivity rentaNorActivity, final int n) {
    this.option = n;
    this.activity = rentaNorActivity;
  }

}
