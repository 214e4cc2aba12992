/*
 * Turns a tap on one of four onboarding choices into a screen change, with the branch picked by
 * the option index fixed at construction. For every option, onClick first calls h_2.k with the
 * completion key and a false default. A true result opens SMSMobileMoneySyncActivity with no
 * extras. Otherwise it opens SMSPaymentsImportOnboardingActivity with a title and an image, plus a
 * banks flag for options 0 and 1. Each branch then finishes the hosting RentaNorActivity.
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

public final class EquityBankOnboardingClickListener implements View.OnClickListener {

	/**
	 * Host screen that serves as the Intent context and is also the screen finished after the
	 * launch; the listener keeps it for as long as the listener itself is held.
	 */
	public final RentaNorActivity activity;

	/**
	 * Chooses the branch: 0, 1 and 2 hit their own cases, and any other value, such as -1 or 4,
	 * falls through to default.
	 */
	public final int option;

	@Override
	public final void onClick(View v) {
		switch (option) {
			case 0:
				// Declared inside case 0 but in scope for the whole switch block, so the later
				// cases reuse it; each case assigns it on both if-branches before startActivity
				// reads it.
				Intent intent;
				// Once onboarding is completed, go straight to the SMS sync screen
				if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
						"mpesa.onboarding.completed.key", false)) {
					intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
				} else {
					intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
					StringFormatter.putStringExtra(activity, R.string.onboarding_title_equity_bank, intent, "sms.sync.onboarding.title.key");
					intent.putExtra("sms.sync.onboarding.banks.key", true);
					intent.putExtra("sms.sync.onboarding.image.file.key", "equity_bank_logo.png");
				}
				// Calling finish after the launch takes this chooser off the back stack, so
				// pressing Back from the next screen does not return here.
				activity.startActivity(intent);
				activity.finish();
				return;

			case 1:
				if (h_2.k(activity, "this$0", "applicationContext", "org.aplus.planner.prefs", 0,
						"mpesa.onboarding.completed.key", false)) {
					intent = new Intent(activity, SMSMobileMoneySyncActivity.class);
				} else {
					intent = new Intent(activity, SMSPaymentsImportOnboardingActivity.class);
					StringFormatter.putStringExtra(activity, R.string.onboarding_title_stanbic, intent, "sms.sync.onboarding.title.key");
					intent.putExtra("sms.sync.onboarding.banks.key", true);
					intent.putExtra("sms.sync.onboarding.image.file.key", "stanbic_logo.png");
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
					StringFormatter.putStringExtra(activity, R.string.onboarding_title_africell, intent, "sms.sync.onboarding.title.key");
					// Unlike options 0 and 1, this branch sets no banks flag, so the onboarding
					// screen receives only the title and the image file name.
					intent.putExtra("sms.sync.onboarding.image.file.key", "africell.png");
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
					StringFormatter.putStringExtra(activity, R.string.onboarding_title_econet, intent, "sms.sync.onboarding.title.key");
					// The default branch passes a drawable resource id under its own drawable key
					// rather than an image file name, so this path sets no image file key at all.
					intent.putExtra("sms.sync.onboarding.drawable.key", R.drawable.econet_wireless_zimbabwe_logo_vector);
				}
				activity.startActivity(intent);
				activity.finish();
				return;
		}
	}

	/**
	 * Stores both arguments unchecked, which means an out-of-range option silently takes the
	 * default branch rather than failing.
	 */
	public EquityBankOnboardingClickListener(final RentaNorActivity rentaNorActivity, final int n) {
		this.option = n;
		this.activity = rentaNorActivity;
	}

}
