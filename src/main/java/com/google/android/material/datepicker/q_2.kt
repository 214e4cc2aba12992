package com.google.android.material.datepicker

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import app.credit.LendingAccountsFragment
import app.sync.InAppPurchaseSync
import app.sync.MonthlySubscriptionSync
import app.tags.ImageSourceDialog
import app.ui.listeners.LendingCameraListener
import app.ui.listeners.SavingsClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.ui.views.finance.BudgetExpenseFormActivity
import org.quatevo.com.ui.views.finance.FinanceMainActivity
import org.quatevo.com.ui.views.finance.IncomeFormActivity
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity
import org.quatevo.com.ui.views.finance.LendingFormActivity
import org.quatevo.com.ui.views.finance.LendingReceiptActivity
import org.quatevo.com.ui.views.finance.LoanReceiptActivity
import org.quatevo.com.ui.views.finance.SavingsAmountFormActivity
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity
import org.quatevo.com.ui.views.habits.HabitActionListActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.icons.HabitIconsCollectionActivity
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import org.quatevo.com.ui.views.onboarding.PolicyDisclaimerActivity
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.onboarding.WalkThroughActivity
import org.quatevo.com.ui.views.productivity.ScribbleActivity

/**
 * Click listener that pairs a target screen or dialog ([l]) with an id ([k]); onClick casts the
 * target to the type its id expects, so a target that does not match its id fails with
 * ClassCastException on the first click.
 */
class q_2(@JvmField val l: Any, @JvmField val k: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (k) {
            // "Choose existing photo" of the image source dialog; take-photo reports 2230.
            2 -> {
                val dialog = l as ImageSourceDialog
                dialog.listener.onSelected(2231)
                dialog.cancel()
            }
            // "Create" under an empty search: a new expense ledger named after the search text.
            4 -> (l as BudgetExpenseFormActivity).showNewLedgerDialog()
            // Loans tab of the finance screen: page 2 with its title.
            6 -> {
                val activity = l as FinanceMainActivity
                activity.bottomNavigationView.selectedItemId = R.id.action_finance_loans
                activity.financeMainViewPager.currentItem = 2
                activity.supportActionBar?.title = activity.resources.getString(R.string.insight_screen_title)
            }
            // "Create" under an empty search: a new income ledger named after the search text.
            7 -> (l as IncomeFormActivity).showCreateLedgerDialog()
            // Edit of the lending account: the lending form opens on this account and the detail
            // screen closes.
            8 -> {
                val activity = l as LendingAccountDetailedActivity
                val account = activity.lendingAccount
                if (account != null) {
                    val intent = Intent(activity, LendingFormActivity::class.java)
                    intent.putExtra("lending_form_origin_key", "lending_form_origin_detailed_view")
                    intent.putExtra("lending_account_id_key", account.id)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            // Photo of the lending form: camera or gallery, as the dialog answers.
            9 -> {
                val activity = l as LendingFormActivity
                ImageSourceDialog(activity, LendingCameraListener(activity)).show()
            }
            // Payment method of the lending receipt.
            10 -> (l as LendingReceiptActivity).paymentDialog.show()
            // Done on the loan receipt: back to the loan's detail screen.
            12 -> (l as LoanReceiptActivity).onBackPressed()
            // Cancel of the notes sheet: the sheet hides, the notes stay as they were.
            14 -> (l as SavingsAmountFormActivity).bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            // Delete of the savings goal, after the user confirms; the goal goes with its photos
            // and transactions.
            15 -> {
                val activity = l as SavingsGoalDetailedActivity
                AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.delete_confirmation))
                    .setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton(activity.getString(R.string.general_delete)) { dialog, _ ->
                        dialog.dismiss()
                        SavingsClickListener(activity, 1).onClick(v)
                    }
                    .create()
                    .show()
            }
            // Drop-down of the lending accounts: the list (or its no-data view) collapses and
            // expands; the arrow turns with it.
            17 -> {
                val fragment = l as LendingAccountsFragment
                val list = fragment.recyclerView
                if (list.visibility == View.VISIBLE || fragment.noDataView.visibility == View.VISIBLE) {
                    list.visibility = View.GONE
                    fragment.noDataView.visibility = View.GONE
                    fragment.dropDownIcon.animate().rotation(180f)
                } else {
                    list.visibility = View.VISIBLE
                    if (fragment.lendingAccounts.isEmpty()) fragment.noDataView.visibility = View.VISIBLE
                    fragment.dropDownIcon.animate().rotation(0f)
                }
            }
            // Edit of the habits: the list of habits to edit or delete.
            19 -> {
                val activity = l as HabitsMainActivity
                activity.startActivity(Intent(activity.applicationContext, HabitActionListActivity::class.java))
                activity.finish()
            }
            // Fourth icon of the collection.
            22 -> (l as HabitIconsCollectionActivity).openIconDetail(4)
            // Country of the community ranking (the selector in the location sheet): the country
            // picker opens, and dashboard.CountrySelectListener stores the choice.
            23 -> app.tags.CountryPickerDialog(l as DashboardActivity, dashboard.CountrySelectListener(l)).show()
            // Restore purchases: the owned subscription and the lifetime purchase are looked up
            // again with Play and the premium flags set from what is found.
            25 -> {
                val activity = l as SubscriptionPlanActivity
                val app = activity.applicationContext as ApplicationContext
                app.executorService.execute(MonthlySubscriptionSync(WeakReference(activity.applicationContext)))
                app.executorService.execute(InAppPurchaseSync(WeakReference(activity.applicationContext)))
            }
            // "Get started": the walkthrough counts as seen and the terms come next.
            26 -> {
                val activity = l as WalkThroughActivity
                activity.getSharedPreferences("org.aplus.planner.prefs", android.content.Context.MODE_PRIVATE)
                    .edit().putBoolean("walkthrough_complete_prefs", true).apply()
                activity.startActivity(Intent(activity, PolicyDisclaimerActivity::class.java))
                activity.finish()
            }
            // Undo of the scribble pad: the drawing is cleared.
            27 -> (l as ScribbleActivity).signaturePad.clear()
            else -> throw IllegalStateException("q_2 has no click $k")
        }
    }
}
