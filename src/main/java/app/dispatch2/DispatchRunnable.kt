/*
 * Runs one of several deferred jobs chosen by an integer kind: loading a photo into an ImageView,
 * bulk-saving rows through a DAO, running the finance table syncs, or pushing freshly loaded data
 * into an activity or fragment and switching its views. The constructor carries the kind plus two
 * untyped slots, target and payload, and run() casts them to the types that kind expects. Whoever
 * creates an instance must therefore pair the kind with matching objects, or the cast throws
 * ClassCastException. Most screen branches catch IllegalStateException and stop, leaving the
 * screen as far as the update got.
 */
package app.dispatch2

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.activity.y_2
import app.api.FinanceSync as FinanceService
import app.budget.BudgetInfo
import app.credit.BudgetListFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.event.StringEvent
import app.db.finance.Budget
import app.db.finance.FinanceEntry
import app.sync4.SyncHelper
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.labels.ReferenceNote
import app.ui.listeners.GreenProgressListener
import app.ui.listeners.OrangeProgressListener
import app.ui.listeners.RedProgressListener
import org.greenrobot.eventbus.EventBus
import moments.BucketPhoto
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import app.db.finance.LoanAccount as LoansAccount
import org.quatevo.com.database.greendao.entites.finance.LoansAccountDao
import app.database.media.Habit
import org.quatevo.com.database.greendao.entites.habits.HabitDao
import app.db.task.TaskList as Checklist
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao
import org.quatevo.com.ui.views.apps.mpesa.SMSMobileMoneySyncActivity
import org.quatevo.com.ui.views.finance.BudgetExpensesActivity
import org.quatevo.com.ui.views.finance.FinanceMainActivity
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.productivity.AddNoteActivity
import app.prefs.AppPreferences
import app.reflection.MomentsFragment
import schedule.AllTasks
import app.finance.sync.BorrowingAccountSync
import app.finance.sync.BudgetExpenseSync
import app.finance.sync.BudgetSyncHandler
import app.finance.sync.CreditRepaymentSync
import app.finance.sync.IncomeExpenseSync
import app.finance.sync.LendingAccountSync
import app.finance.sync.SavingsEntrySync
import app.finance.sync.SavingsTransactionSync
import tables.IncomeExpenseTable
import tables.JournalTable
import tables.LendingAccountTable
import tables.LoansAccountTable
import tables.SavingsTable
import tables.SavingsTransactionsTable
import app.planner.ui.TaskListsFragment

/**
 * The meaning of this Runnable lives entirely in kind. Target usually holds the receiver (view,
 * DAO or screen) and payload holds the data, but kinds 12 and 15 swap them, putting the data in
 * target and the screen in payload. Neither slot is checked before its cast, so a null slot fails
 * any cast to a non-null type.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    /**
     * Erasure means the generic list casts cannot be checked at run time. A list with the wrong
     * element type passes the cast and only fails later, when one of its elements is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 4 to 16 each have their own branch. Every other value, including 0 to 3 and
        // negatives, falls through to the moments branch at the end.
        when (kind) {
            4 -> {
                val view = target as ImageView
                val bucket = payload as BucketPhoto
                val screenWidth = view.context.resources.displayMetrics.widthPixels
                val screenHeight = view.context.resources.displayMetrics.heightPixels
                // Resizing to the screen's pixel size with centerInside scales the photo to fit
                // within the screen while keeping its aspect ratio. The builder is the same
                // request object, so these calls configure the request that into() then loads.
                val request = Picasso.get().load(bucket.uri.toString())
                val builder = request
                builder.resize(screenWidth, screenHeight)
                builder.centerInside()
                request.into(view)
            }

            5 -> {
                val dao = target as LoansAccountDao
                val instances = payload as List<LoansAccount>
                // insertOrReplaceInTx writes the whole list in one transaction and replaces any
                // row whose key already exists, so saving the same accounts again does not add
                // duplicates.
                dao.insertOrReplaceInTx(instances)
            }

            6 -> {
                val dao = target as ChecklistDao
                val instances = payload as List<Checklist>
                // This is the same single-transaction insert-or-replace, applied to checklists.
                dao.insertOrReplaceInTx(instances)
            }

            7 -> {
                val syncHelper = target as SyncHelper
                val financeService = payload as FinanceService
                // The eight syncs below run one after another in this fixed order on every call.
                // Each one pairs a table helper with a sync adapter built on the same finance
                // service, and a 1 or 0 flag is passed straight through.
                val ctx = syncHelper.appContext
                IncomeExpenseTable(
                    ctx,
                    IncomeExpenseSync(financeService),
                    1
                ).sync()
                JournalTable(
                    ctx,
                    BudgetExpenseSync(financeService),
                    0
                ).sync()
                IncomeExpenseTable(
                    ctx,
                    BudgetSyncHandler(financeService),
                    0
                ).sync()
                SavingsTransactionsTable(
                    ctx,
                    SavingsTransactionSync(financeService),
                    1
                ).sync()
                SavingsTable(
                    ctx,
                    SavingsEntrySync(financeService),
                    1
                ).sync()
                LendingAccountTable(
                    ctx,
                    CreditRepaymentSync(financeService),
                    0
                ).sync()
                LendingAccountTable(
                    ctx,
                    LendingAccountSync(financeService),
                    1
                ).sync()
                LoansAccountTable(
                    ctx,
                    BorrowingAccountSync(financeService),
                    1
                ).sync()
                // Runs the stored stage once more and moves the stored stage on to the next one
                val stageName = AppPreferences.getString(ctx, "finance.data.sync.stage.pref", "INCOME EXPENSE SYNC")
                // With nothing stored, the default is "INCOME EXPENSE SYNC", so the first call
                // reruns the budget sync and stores "BUDGETS SYNC". The next call reruns the
                // budget expense sync, and so on. After "LOANS ACCOUNTS SYNC" the stored value
                // becomes "CREDIT REPAYMENT SYNC", which has no branch, so the following call
                // lands in else, reruns the income-expense sync and stores the starting value
                // again. One full cycle takes eight calls, and any unrecognised stored string also
                // goes to else.
                when (stageName) {
                    "INCOME EXPENSE SYNC" -> {
                        IncomeExpenseTable(
                            ctx,
                            BudgetSyncHandler(financeService),
                            0
                        ).sync()
                        AppPreferences.setFinanceSyncStage(ctx, "BUDGETS SYNC")
                    }

                    "BUDGETS SYNC" -> {
                        JournalTable(
                            ctx,
                            BudgetExpenseSync(financeService),
                            0
                        ).sync()
                        AppPreferences.setFinanceSyncStage(ctx, "BUDGET EXPENSES SYNC")
                    }

                    "BUDGET EXPENSES SYNC" -> {
                        SavingsTable(
                            ctx,
                            SavingsEntrySync(financeService),
                            1
                        ).sync()
                        AppPreferences.setFinanceSyncStage(ctx, "SAVINGS SYNC")
                    }

                    "SAVINGS SYNC" -> {
                        SavingsTransactionsTable(
                            ctx,
                            SavingsTransactionSync(financeService),
                            1
                        ).sync()
                        AppPreferences.setFinanceSyncStage(ctx, "SAVINGS TRANSACTIONS SYNC")
                    }

                    "SAVINGS TRANSACTIONS SYNC" -> {
                        LendingAccountTable(
                            ctx,
                            LendingAccountSync(financeService),
                            1
                        ).sync()
                        AppPreferences.setFinanceSyncStage(ctx, "LENDING ACCOUNT SYNC")
                    }

                    "LENDING ACCOUNT SYNC" -> {
                        LoansAccountTable(
                            ctx,
                            BorrowingAccountSync(financeService),
                            1
                        ).sync()
                        AppPreferences.setFinanceSyncStage(ctx, "LOANS ACCOUNTS SYNC")
                    }

                    "LOANS ACCOUNTS SYNC" -> {
                        LendingAccountTable(
                            ctx,
                            CreditRepaymentSync(financeService),
                            0
                        ).sync()
                        AppPreferences.setFinanceSyncStage(ctx, "CREDIT REPAYMENT SYNC")
                    }

                    else -> {
                        IncomeExpenseTable(
                            ctx,
                            IncomeExpenseSync(financeService),
                            1
                        ).sync()
                        AppPreferences.setFinanceSyncStage(ctx, "INCOME EXPENSE SYNC")
                    }
                }
                // The timestamp is written only after every sync above has returned, so an
                // exception from any of them leaves the previous timestamp in place. No time zone
                // is set on the formatter, so it uses the device default zone. The trailing Z is
                // literal text, and the milliseconds follow a colon.
                val now = Date()
                val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS'Z'", Locale.ENGLISH)
                val stamp = fmt.format(now.time)
                AppPreferences.putString(ctx, "last_finance_sync_timestamp_key", stamp)
            }

            8 -> {
                val dao = target as HabitDao
                val instances = payload as List<Habit>
                dao.insertOrReplaceInTx(instances)
            }

            9 -> {
                val activity = target as SMSMobileMoneySyncActivity
                val found = payload as List<FinanceEntry>
                // The activity's list is cleared and refilled in place rather than replaced.
                // compareBy on date orders entries oldest first, and null dates, if any, sort
                // before all others.
                val intermediateDataList = activity.intermediateDataList
                try {
                    intermediateDataList.clear()
                    intermediateDataList.addAll(found.sortedWith(compareBy { it.date }))

                    // Both outcomes hide the loading view. A non-empty result shows the list and
                    // the add-payment button, while an empty one shows the no-data view and hides
                    // the button.
                    if (intermediateDataList.isNotEmpty()) {
                        activity.intermediateDataAdapter.notifyDataSetChanged()
                        activity.loadingDataView.visibility = View.GONE
                        activity.noDataView.visibility = View.GONE
                        activity.transactionListContainer.visibility = View.VISIBLE
                        activity.addPaymentButton.visibility = View.VISIBLE
                    } else {
                        activity.loadingDataView.visibility = View.GONE
                        activity.transactionListContainer.visibility = View.GONE
                        activity.noDataView.visibility = View.VISIBLE
                        activity.addPaymentButton.visibility = View.GONE
                    }
                } catch (ignored: IllegalStateException) {
                }
            }

            10 -> {
                val activity = target as BudgetExpensesActivity
                val expenses = payload as List<FinanceEntry>
                val budgetEntries = activity.budgetEntries
                // If clearing budgetEntries throws IllegalStateException, the whole update is
                // abandoned before entries is touched. Later failures are swallowed by the outer
                // catch, possibly with some views already changed.
                try {
                    budgetEntries.clear()
                } catch (ignored: IllegalStateException) {
                    return
                }
                val entries = activity.entries
                try {
                    entries.clear()
                    budgetEntries.addAll(expenses)
                    entries.addAll(expenses)
                    // Expenses are summed by absolute value, so an amount stored as -40 counts the
                    // same as 40. For example, 120 and -80 give a total of 200.
                    var totalExpenses = 0.0
                    for (expense in budgetEntries) {
                        totalExpenses += Math.abs(expense.amount)
                    }
                    // The budget is reloaded from the database by the activity's budgetId. If no
                    // row is found, the finance main activity is started with fragment index 1
                    // instead of drawing progress, and this activity is not finished here.
                    val budget = (activity.applicationContext as ApplicationContext).getBudgetDao()
                        .load(activity.budgetId) as Budget?
                    activity.budget = budget
                    if (budget == null) {
                        val intent = Intent(activity.applicationContext, FinanceMainActivity::class.java)
                        intent.putExtra("fragment_index_key", 1)
                        activity.startActivity(intent)
                    } else {
                        // budgetLeft is the unspent share in percent. A budget of 500 with 100
                        // spent gives moneyLeft 400 and budgetLeft 80, which picks green. Spending
                        // 350 gives 30, which picks orange. Spending 600 gives moneyLeft -100 and
                        // budgetLeft -20, which picks red, with the animation running from 0 down
                        // to -20. A zero budget with no expenses gives NaN: toInt makes it 0, both
                        // comparisons fail, and green is chosen.
                        val moneyLeft = budget.amount - totalExpenses
                        val budgetLeft = moneyLeft / budget.amount * 100
                        // The animator counts from 0 to the truncated percentage over one second,
                        // slowing near the end. The chosen listener receives each intermediate
                        // value.
                        val animator = ValueAnimator.ofInt(0, budgetLeft.toInt())
                        animator.interpolator = DecelerateInterpolator()
                        animator.duration = 1000
                        // Exactly one of the three bars is shown. The bounds 25 and 75 are
                        // inclusive upper limits for red and orange. Each bar's max is set to 100
                        // so the percentage maps directly onto it.
                        val updateListener: ValueAnimator.AnimatorUpdateListener = if (budgetLeft <= 25.0) {
                            activity.budgetGreenProgressBar.visibility = View.GONE
                            activity.budgetOrangeProgressBar.visibility = View.GONE
                            activity.budgetRedProgressBar.visibility = View.VISIBLE
                            activity.budgetRedProgressBar.setMax(100.0f)
                            RedProgressListener(activity, 1)
                        } else if (budgetLeft <= 75.0) {
                            activity.budgetGreenProgressBar.visibility = View.GONE
                            activity.budgetOrangeProgressBar.visibility = View.VISIBLE
                            activity.budgetRedProgressBar.visibility = View.GONE
                            activity.budgetOrangeProgressBar.setMax(100.0f)
                            OrangeProgressListener(activity, 1)
                        } else {
                            activity.budgetGreenProgressBar.visibility = View.VISIBLE
                            activity.budgetOrangeProgressBar.visibility = View.GONE
                            activity.budgetRedProgressBar.visibility = View.GONE
                            activity.budgetGreenProgressBar.setMax(100.0f)
                            GreenProgressListener(activity, 1)
                        }
                        animator.addUpdateListener(updateListener)
                        animator.start()
                        activity.expensesListAdapter.notifyDataSetChanged()
                        // The currency label is read from the named preferences file and defaults
                        // to empty. It prefixes each amount, and %,.2f adds grouping and two
                        // decimals, so 1234.5 becomes 1,234.50 where the locale groups with
                        // commas.
                        val sharedPreferences = activity.applicationContext
                            .getSharedPreferences("org.aplus.planner.prefs", 0)
                        val label = sharedPreferences.getString("currency_label_pref", "")
                        // activity.budget was just assigned the non-null budget, so on this path
                        // the check always passes.
                        if (activity.budget != null) {
                            activity.budgetAmountTextView.setText(
                                String.format(
                                    y_2.n(activity.applicationContext),
                                    "%s %,.2f",
                                    label,
                                    budget.amount
                                )
                            )
                            activity.budgetSpentAmountTextView.setText(
                                String.format(
                                    y_2.n(activity.applicationContext),
                                    "%s %,.2f",
                                    label,
                                    totalExpenses
                                )
                            )
                            activity.budgetPendingAmountTextView.setText(
                                String.format(
                                    y_2.n(activity.applicationContext),
                                    "%s %,.2f",
                                    label,
                                    moneyLeft
                                )
                            )
                        }
                        // The expense list and the no-data layout swap depending on whether any
                        // expenses were loaded.
                        if (budgetEntries.isEmpty()) {
                            activity.budgetExpensesRecyclerView.visibility = View.GONE
                            activity.budgetViewNoDataLayout.visibility = View.VISIBLE
                        } else {
                            activity.budgetExpensesRecyclerView.visibility = View.VISIBLE
                            activity.budgetViewNoDataLayout.visibility = View.GONE
                        }
                    }
                } catch (ignored: IllegalStateException) {
                }
            }

            11 -> {
                val activity = target as SavingsGoalDetailedActivity
                val images = payload as List<Nothing>
                val loader = activity.bankInterestLoader
                // New items are added to the images already loaded, and the container's
                // visibility depends on the combined total.
                loader.images.addAll(images)
                // The check runs on the combined list, not on the new batch. Two images already
                // held plus an empty payload keep the container visible. It hides only when both
                // are empty, and the adapter is notified only when there is something to show.
                if (loader.images.isEmpty()) {
                    activity.imagesContainer.visibility = View.GONE
                } else {
                    activity.imagesContainer.visibility = View.VISIBLE
                    activity.imageListAdapter.notifyDataSetChanged()
                }
            }

            12 -> {
                val budgetEntries = target as List<Budget>
                val fragment = payload as BudgetListFragment
                try {
                    // Each budget is wrapped with the fragment's selected year and month as read
                    // at this moment. A period change made afterwards is not reflected in these
                    // wrappers.
                    val budgets = ArrayList<BudgetInfo>()
                    for (budget in budgetEntries) {
                        budgets.add(BudgetInfo(budget, fragment.selectedYear, fragment.selectedMonth))
                    }
                    fragment.showBudgets(budgets)
                } catch (ignored: IllegalStateException) {
                }
            }

            13 -> {
                val activity = target as HabitsMainActivity
                val bitmap = payload as Bitmap
                val resources = activity.resources
                // Wrapping the bitmap with the activity's resources lets the drawable take its
                // density from the display.
                val drawable = BitmapDrawable(resources, bitmap)
                activity.habitRewindView.setIcon(drawable)
            }

            14 -> {
                val activity = target as SubscriptionPlanActivity
                val query = payload as ReferenceNote
                val weeklyPrice = query.note
                try {
                    // The weekly flag is set before the check below so that this update can itself
                    // complete the set of five flags. The weekly price appears twice: once as
                    // price/week, and once followed by the per-week text.
                    activity.weeklyDetailsLoaded = true
                    activity.weeklyPricingTextView
                        .setText(
                            String.format(
                                y_2.n(activity.applicationContext),
                                "%s/%s",
                                weeklyPrice,
                                activity.resources.getString(R.string.week)
                            )
                        )
                    activity.weeklyDescriptionTextView
                        .setText(
                            String.format(
                                y_2.n(activity.applicationContext),
                                "%s %s",
                                weeklyPrice,
                                activity.getString(R.string.per_week)
                            )
                        )
                    // The selected SKU is posted only when all five loaded flags are true. If
                    // another plan's details are still missing, nothing is posted from here.
                    if (activity.quarterlyDetailsLoaded && activity.biannualDetailsLoaded &&
                        activity.weeklyDetailsLoaded && activity.monthlyDetailsLoaded &&
                        activity.subscriptionsLoaded
                    ) {
                        EventBus.getDefault().post(StringEvent(activity.selectedSubscriptionSku))
                    }
                } catch (ignored: IllegalStateException) {
                }
            }

            15 -> {
                val noteTasks = target as List<Nothing>
                val activity = payload as AddNoteActivity
                try {
                    // An empty task list changes nothing, and the bottom sheet stays open.
                    if (noteTasks.isNotEmpty()) {
                        activity.noteTasks.addAll(noteTasks)
                        // The note is linked to the activity's checklist UUID and then saved with
                        // insertOrReplace. An existing note row with the same key is overwritten
                        // rather than duplicated.
                        val currentNote = activity.currentNote
                        if (currentNote != null) {
                            currentNote.checklistUuid = activity.checklistUuid
                        }
                        (activity.applicationContext as ApplicationContext).getNoteDao()
                            .insertOrReplace(activity.currentNote)
                        activity.noteTasksRecyclerView.visibility = View.VISIBLE
                        activity.noteTasksAdapter.notifyDataSetChanged()
                        // The sheet is hidden last, so it closes only after the tasks were added
                        // and the note was saved.
                        activity.taskListsBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                } catch (ignored: IllegalStateException) {
                }
            }

            16 -> {
                val fragment = target as TaskListsFragment
                val result = payload as AllTasks
                // The task data is handed to the fragment as a single object for it to lay out.
                fragment.populateTaskData(result)
            }

            else -> {
                val fragment = target as MomentsFragment
                val photoBuckets = payload as List<Nothing>
                // The progress indicator is hidden first, whatever the result. The moments list is
                // then replaced in place, and exactly one of the no-data view and the recycler
                // view is shown. Unlike the other screen updates, this branch has no
                // IllegalStateException guard.
                fragment.progressBar.visibility = View.GONE
                val moments = fragment.moments
                moments.clear()
                moments.addAll(photoBuckets)
                fragment.momentsNoDataView.visibility = if (moments.isEmpty()) View.VISIBLE else View.GONE
                fragment.momentsRecyclerView.visibility = if (moments.isEmpty()) View.GONE else View.VISIBLE
                fragment.momentsAdapter.notifyDataSetChanged()
            }
        }
    }
}
