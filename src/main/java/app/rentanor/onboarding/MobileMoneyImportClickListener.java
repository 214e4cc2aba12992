/*
 * Dispatches a tap on one of three import choices. Options 0 and 1 check h_2.k with the completion
 * key, default false, and open either SMSMobileMoneySyncActivity or
 * SMSPaymentsImportOnboardingActivity with a title and image. Any other option opens
 * CSVImportDataActivity directly. Each path finishes the host screen afterwards.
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

public final class MobileMoneyImportClickListener implements View.OnClickListener {

  public final RentaNorActivity activity;

  /**
   * Only 0 and 1 have their own cases; any other value leads to the CSV import screen.
   */
  public final int option;

  @Override
  public final void onClick(View v) {
    switch (option) {
    case 0:
      // This local is in scope for the whole switch block, and case 1 assigns it before use.
      Intent intent;
      // Once onboarding is completed, go straight to the SMS sync screen
      if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
              "mpesa.onboarding.completed.key", false)) {
        intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
      } else {
        intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_family_bank, intent, "sms.sync.onboarding.title.key");
        intent.putExtra("sms.sync.onboarding.banks.key", true);
        intent.putExtra("sms.sync.onboarding.image.file.key", "family_bank.jpg");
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
        StringFormatter.putStringExtra(activity, R.string.onboarding_title_orange_money, intent, "sms.sync.onboarding.title.key");
        // Option 1 omits the banks flag that option 0 sets.
        intent.putExtra("sms.sync.onboarding.image.file.key", "orange_money.png");
      }
      activity.startActivity(intent);
      activity.finish();
      return;

    default:
      // The CSV path skips the h_2.k check entirely, so the stored completion flag has no effect
      // on this option.
      activity.startActivity(new Intent(activity, CSVImportDataActivity.class));
      activity.finish();
      return;
    }
  }

  /**
   * Keeps the host and option as passed; both fields are final and read on each click.
   */
  public MobileMoneyImportClickListener(final RentaNorActivity rentaNorActivity, final int n) {
    this.option = n;
    this.activity = rentaNorActivity;
  }

}
