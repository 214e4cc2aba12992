/*
 * Validates the lending form fields held on LendingFormActivity, then fills the activity's
 * lendingAccount model from them and writes it through the application's lendingAccountDao. It
 * then stores the account id in shared preferences and opens the detail screen. An amount above
 * limitAmount is diverted to a top-up dialog instead, whose confirm and close buttons get their
 * own listeners built with the same activity and code 1. Each failed check shows a toast and
 * returns before anything is saved.
 */
package app.ui.listeners

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import c2.TaskRunner
import com.google.android.material.button.MaterialButton
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity
import org.quatevo.com.ui.views.finance.LendingFormActivity
import java.util.concurrent.ThreadPoolExecutor

/**
 * This listener performs save operation on details for lending account collected during creation by
 * the user to the database.
 */
internal class LendingSaveClickListener(
    private val activity: LendingFormActivity,
    private val limitAmount: Double
) : View.OnClickListener {

  /**
   * Validate details collected and save the amount provided by the user on the form otherwise show
   * respective errors.
   */
  override fun onClick(view: View) {
    // Clearing focus on all four inputs first means no field keeps the cursor while the form is
    // being checked.
    activity.amountEditText.clearFocus()
    activity.borrowerNameEditText.clearFocus()
    activity.interestEditText.clearFocus()
    activity.additionalNotesEditText.clearFocus()
    // Only a parsable amount is compared with limitAmount. With a limit of 500.0, entering 600
    // opens the dialog and nothing further runs, while 500 continues to the checks below.
    // Unparsable text skips this block and is caught by the amount check later.
    if (activity.amountEditText.text.toString().trim().toDoubleOrNull() != null) {
      val amount = activity.amountEditText.text.toString().toDouble()
      if (limitAmount < amount) {
        // The top-up layout is reused with its title replaced by the lending-limit warning, and
        // the dialog is kept on activity.topUpDialog rather than in a local.
        val view = activity.layoutInflater.inflate(R.layout.dialog_balance_top_up, null)
        val amountEditText = view.findViewById<EditText>(R.id.topup_amount_edit_text_view)
        val titleTextView = view.findViewById<TextView>(R.id.dialog_title)
        titleTextView.setText(R.string.text_lending_limit_warning)
        val topUpConfirmButton = view.findViewById<MaterialButton>(R.id.confirm_top_up_button)
        val closeImageView = view.findViewById<ImageView>(R.id.dialog_close_image_view)
        val builder = AlertDialog.Builder(activity)
        builder.setView(view)
        activity.topUpDialog = builder.create()
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        activity.topUpDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        activity.topUpDialog.show()
        topUpConfirmButton.setOnClickListener(LendingTopUpClickListener(amountEditText, activity, 1))
        closeImageView.setOnClickListener(LendingFormClickListener(activity, 1))
        return
      }
    }
    // The remaining checks run in order: borrower name, amount present and a number, amount non-zero, then a
    // readable interest rate when interest applies. Only the first failure is shown.
    if (activity.borrowerNameEditText.text.toString().trim().isEmpty()) {
      Toast.makeText(
              activity.applicationContext,
              activity.getString(R.string.text_invalid_lender_error),
              Toast.LENGTH_LONG)
          .show()
      return
    }
    if (activity.amountEditText.text.trim().toString().toDoubleOrNull() == null) {
      Toast.makeText(
              activity.applicationContext,
              activity.getString(R.string.text_invalid_lending_amount_error),
              Toast.LENGTH_LONG)
          .show()
      return
    } else {
      val amount: Double = activity.amountEditText.text.trim().toString().toDouble()
      // Only exactly 0.0 is rejected here; a negative amount passes this check.
      if (amount == 0.0) {
        Toast.makeText(
                activity.applicationContext,
                activity.getString(R.string.text_invalid_amount_error),
                Toast.LENGTH_LONG)
            .show()
        return
      }
    }
    // The interest field is required only when the apply-interest radio is checked. Otherwise its
    // content is ignored and the rate is saved as 0.0.
    if (activity.interestRadioGroup.checkedRadioButtonId == activity.applyInterestRadio.id &&
        activity.interestEditText.text.toString().trim().toDoubleOrNull() == null) {
      Toast.makeText(
              activity.applicationContext,
              activity.getString(R.string.text_invalid_amount_error),
              Toast.LENGTH_LONG)
          .show()
      return
    }
    ((activity.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor)
        .execute(TaskRunner(activity.applicationContext, "Personal Finance"))
    activity.lendingAccount.id = activity.accountId
    activity.lendingAccount.borrowerName = activity.borrowerNameEditText.text.toString().trim()
    activity.lendingAccount.amount = activity.amountEditText.text.toString().trim().toDouble()
    activity.lendingAccount.notes =
        if (activity.additionalNotesEditText.text.toString().isNotEmpty())
            activity.additionalNotesEditText.text.toString()
        else ""
    activity.lendingAccount.date = activity.date
    // Save interest rate information to the model.
    val interestRate =
        if (activity.interestRadioGroup.checkedRadioButtonId == activity.applyInterestRadio.id)
            // This parse is covered by the interest check above, which ran under the same radio
            // condition.
            activity.interestEditText.text.toString().trim().toDouble()
        else 0.0
    activity.lendingAccount.interestRate = interestRate
    // Save the payment type for lending account to the model.
    val lendingPaymentType =
        if (activity.paymentTypeRadioGroup.checkedRadioButtonId == activity.weeklyRadio.id)
            // Weekly maps to 0. Any other selection, including none, maps to 1.
            0
        else 1
    activity.lendingAccount.paymentType = lendingPaymentType
    // save lending account to the database
    (activity.applicationContext.applicationContext as ApplicationContext)
        .lendingAccountDao
        .insertOrReplace(activity.lendingAccount)
    // Navigate users to the newly created lending account details page.
    val lending = Intent(activity.applicationContext, LendingAccountDetailedActivity::class.java)
    // The account id is written before the detail screen starts. apply() updates the in-memory
    // preferences at once and writes to disk later.
    activity.getSharedPreferences(
            "org.aplus.planner.prefs", Context.MODE_PRIVATE)
        .edit()
        .putString("active.lending_account.id", activity.accountId)
        .apply()
    lending.putExtra("dialog.view", true)
    activity.startActivity(lending)
    // Finishing the form removes it from the back stack, so pressing back from the details does
    // not return to it.
    activity.finish()
  }
}
