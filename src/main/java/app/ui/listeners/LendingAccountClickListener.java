/*
 * Handles two kinds of click on the lending account detail screen, chosen by the type given to the
 * constructor: type 0 opens a currency picker whose selection goes to the activity's
 * CurrencySelectionListener, and any other type closes the activity's late fees dialog.
 */
package app.ui.listeners;

import android.view.View;

import app.tags.CurrencyPickerDialog;
import kotlin.jvm.internal.Intrinsics;
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity;

// Click listener for various UI elements in the LendingAccountDetailedActivity
public class LendingAccountClickListener implements View.OnClickListener {
  public final int type;
  public final LendingAccountDetailedActivity activity;

  public LendingAccountClickListener(LendingAccountDetailedActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public void onClick(View v) {
    switch (type) {
      case 0: // Show currency picker dialog
        LendingAccountDetailedActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        new CurrencyPickerDialog(
                activity, new LendingAccountDetailedActivity.CurrencySelectionListener(activity))
            .show();
        break;
      default: // Dismiss late fees dialog
        LendingAccountDetailedActivity activity1 = this.activity;
        Intrinsics.checkNotNullParameter(activity1, "this$0");
        // dismiss runs only in the else branch, so a null lateFeesDialog ends in the thrown
        // exception rather than in a click that does nothing.
        if (activity1.lateFeesDialog == null) {
          Intrinsics.throwUninitializedPropertyAccessException("lateFeesDialog");
        } else {
          {
            activity1.lateFeesDialog.dismiss();
          }
        }
        break;
    }
  }
}
