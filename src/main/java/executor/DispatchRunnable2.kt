/*
 * Runs one deferred step chosen by an integer kind: loading an image into a view, writing record
 * batches through greenDAO, finishing a journal sync, or applying loaded data to a screen. A
 * caller builds DispatchRunnable2 with a kind plus two untyped objects, and run casts them to the
 * types that kind expects, so a mismatched pair fails with ClassCastException when it runs, not
 * when it is built. For some kinds target is the screen and argument the data, for others the
 * order is reversed. The screen-updating branches touch views, so under Android's rules they must
 * run on the thread that owns those views. Several of them swallow IllegalStateException and leave
 * the screen unchanged.
 */
package executor

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.activity.y_2
import app.event.StringEvent
import app.event.TitleEvent
import app.ui.listeners.GreenProgressListener
import app.ui.listeners.OrangeProgressListener
import app.ui.listeners.RedProgressListener
import app.dashboard.DashboardFragment
import org.greenrobot.eventbus.EventBus
import app.db.finance.FinanceEntry
import app.database.media.Habit
import app.database.media.WeeklyInterval
import app.database.media.WeeklyIntervalDraft
import app.habit.HabitProgress
import app.reminders.filter.HabitListManager.HabitScheduleChecker
import app.habits.HabitHelper
import com.squareup.picasso.Picasso
import app.sync2.JournalSyncHandler
import app.models.QuestionItem
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.BudgetExpenseDao
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalDao
import org.quatevo.com.ui.views.finance.BudgetExpensesActivity
import org.quatevo.com.ui.views.finance.FinanceMainActivity
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity
import org.quatevo.com.ui.views.habits.HabitFormActivity
import org.quatevo.com.ui.views.habits.HabitsMainActivity
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.productivity.AddNoteActivity
import org.quatevo.com.ui.views.search.SearchActivity
import org.quatevo.com.ui.views.wellness.trivia.CompletedCategoryTriviaActivity
import app.prefs.AppPreferences
import app.prefs.AppPreferences as PremiumStatus
import search.SearchResult
import search.TaskListItem
import app.db.task.TaskList
import app.sync4.SyncHelper
import tables.JournalTable
import schedule.AllTasks
import app.planner.ui.DashboardFragment as DashboardTasksFragment
import app.planner.ui.NotesFragment
import app.planner.ui.TasksFragment as OverdueTasksFragment
import app.planner.ui.TaskListsFragment
import app.api.WellnessSync
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.math.abs

/**
 * One Runnable for many unrelated jobs: kind picks the branch, and the branch alone decides what
 * target and argument must be and in which order, so both must match that branch exactly.
 */
class DispatchRunnable2(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * The unchecked list casts only relabel the generic type; elements are not checked until they
     * are read, so a wrong element type surfaces later, wherever an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Picasso resizes the decoded file to the screen's pixel size; onlyScaleDown keeps
            // images already smaller than that at their own size rather than enlarging them.
            2 -> {
                val iv = target as ImageView
                val file = argument as File
                val screenWidth = iv.context.resources.displayMetrics.widthPixels
                val screenHeight = iv.context.resources.displayMetrics.heightPixels
                val creator = Picasso.get().load(file)
                creator.resize(screenWidth, screenHeight)
                creator.onlyScaleDown()
                creator.into(iv)
            }
            // Kinds 3 and 4 hand the whole batch to greenDAO's insertOrReplaceInTx, which writes
            // it in one transaction and replaces rows whose keys already exist.
            3 -> {
                val dao = target as BudgetExpenseDao
                val records = argument as List<Nothing>
                dao.insertOrReplaceInTx(records)
            }
            4 -> {
                val dao = target as JournalDao
                val records = argument as List<Nothing>
                dao.insertOrReplaceInTx(records)
            }
            // The sync timestamp is stored only after load returns, so an exception from load
            // leaves the previous timestamp in preferences.
            5 -> {
                val helper = target as SyncHelper
                val ws = argument as WellnessSync
                val handler = JournalSyncHandler(ws)
                val context = helper.appContext
                val syncRunner = JournalTable(context, handler, 1)
                syncRunner.load()
                val date = Date()
                // The 'T' and 'Z' are quoted literals, so the time is written in the formatter's
                // default time zone and milliseconds follow a colon, for example
                // 2020-01-02T10:20:30:456Z.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS'Z'", Locale.ENGLISH)
                val lastWellnessSyncTimestamp = simpleDateFormat.format(date.time)
                AppPreferences.putString(
                    context,
                    "last_wellness_sync_timestamp_key",
                    lastWellnessSyncTimestamp
                )
            }
            6 -> onExpensesLoaded(target as BudgetExpensesActivity, argument as List<FinanceEntry>)
            7 -> onImagesLoaded(target as LoanAccountDetailedActivity, argument as List<app.db.finance.CreditImage>)
            // From kind 8 on, except kinds 11, 14, 16 and 17, the list arrives as target and the
            // screen as argument.
            8 -> onWeeklyIntervalDraftsLoaded(target as List<WeeklyIntervalDraft?>, argument as HabitFormActivity)
            9 -> {
                val missedHabits = target as List<*>
                val activity = argument as HabitsMainActivity
                // An empty list hides the missed-habits banner; otherwise its size, such as 3,
                // becomes the shown count.
                if (missedHabits.isNotEmpty()) {
                    activity.missedHabitsView.visibility = View.VISIBLE
                    activity.missedHabitsCount.setText(missedHabits.size.toString())
                } else {
                    activity.missedHabitsView.visibility = View.GONE
                }
            }
            10 -> onHabitsLoaded(target as List<Habit>, argument as DashboardFragment)
            11 -> onSubscriptionsLoaded(target as SubscriptionPlanActivity, argument as TitleEvent)
            12 -> onTaskListsLoaded(target as List<*>, argument as AddNoteActivity)
            13 -> {
                val notes = target as List<app.db.task.Note>
                val fragment = argument as NotesFragment
                // Hiding the progress bar comes first, so an IllegalStateException in showNotes
                // still leaves the bar hidden.
                try {
                    fragment.statusProgressBar.visibility = View.GONE
                    fragment.showNotes(notes)
                } catch (e: IllegalStateException) {
                }
            }
            14 -> DashboardTasksFragment.updateTaskLists(
                target as DashboardTasksFragment,
                argument as AllTasks
            )
            // Both branches hide the progress bar; only a non-empty result replaces the fragment's
            // items, so an empty result leaves the old items in the list but hides the list view.
            15 -> {
                val taskLists = target as List<*>
                val fragment = argument as TaskListsFragment
                if (taskLists.isEmpty()) {
                    fragment.taskListProgressBar.visibility = View.GONE
                    fragment.taskListsNoDataView.visibility = View.VISIBLE
                    fragment.taskListsRecyclerView.visibility = View.GONE
                } else {
                    fragment.taskListProgressBar.visibility = View.GONE
                    fragment.taskListsNoDataView.visibility = View.GONE
                    val selectedTaskList = fragment.taskListItems
                    // Clearing before addAll replaces the contents instead of appending, so
                    // repeated loads do not duplicate rows.
                    selectedTaskList.clear()
                    selectedTaskList.addAll(taskLists as List<TaskListItem>)
                    fragment.taskListsRecyclerView.visibility = View.VISIBLE
                    fragment.taskListsAdapter.notifyDataSetChanged()
                }
            }
            16 -> (target as OverdueTasksFragment).applyTasksData(
                argument as AllTasks
            )
            17 -> {
                val activity = target as SearchActivity
                val searchResult = argument as SearchResult
                val taskList = searchResult.tasks
                val isTaskListsEmpty = taskList.isEmpty()
                val lendingList = searchResult.lendingAccounts
                val loanList = searchResult.loanAccounts
                val savingsGoals = searchResult.savings
                val budgetList = searchResult.budgets
                val incomeExpenseList = searchResult.expensesIncomes
                val journalList = searchResult.journals
                val habitList = searchResult.habits
                val taskListSearch = searchResult.taskLists

                // The no-results message appears only when all nine result lists are empty; a
                // single match in any category hides it.
                if (isTaskListsEmpty && taskListSearch.isEmpty() && habitList.isEmpty() &&
                    journalList.isEmpty() && budgetList.isEmpty() && savingsGoals.isEmpty() &&
                    incomeExpenseList.isEmpty() && loanList.isEmpty() && lendingList.isEmpty()
                ) {
                    activity.descriptionMessageView.text = activity.getString(R.string.label_no_results_returned)
                    activity.noDataView.visibility = View.VISIBLE
                } else {
                    activity.noDataView.visibility = View.GONE
                }
                // Each call passes one result list with the activity's item list, adapter and
                // container for that category.
                SearchActivity.updateListVisibility(
                    taskList,
                    activity.taskItems,
                    activity.tasksAdapter,
                    activity.tasksContainer
                )
                SearchActivity.updateListVisibility(
                    taskListSearch,
                    activity.taskListItems,
                    activity.taskListsAdapter,
                    activity.taskListsContainer
                )
                SearchActivity.updateListVisibility(
                    journalList,
                    activity.journalItems,
                    activity.journalsAdapter,
                    activity.journalsContainer
                )
                SearchActivity.updateListVisibility(
                    habitList,
                    activity.habitItems,
                    activity.habitsAdapter,
                    activity.habitsContainer
                )
                SearchActivity.updateListVisibility(
                    budgetList,
                    activity.budgetItems,
                    activity.budgetsAdapter,
                    activity.budgetsContainer
                )
                SearchActivity.updateListVisibility(
                    savingsGoals,
                    activity.savingsItems,
                    activity.savingsAdapter,
                    activity.savingsContainer
                )
                SearchActivity.updateListVisibility(
                    incomeExpenseList,
                    activity.incomeExpenseItems,
                    activity.incomeExpenseAdapter,
                    activity.incomeExpenseContainer
                )
                val context = activity.applicationContext
                // Lending and loan results are applied only when one of the three purchase checks
                // passes; otherwise those containers and lists keep whatever state they already
                // had.
                if (PremiumStatus.isPurchaseActive(context) ||
                    PremiumStatus.isPromoSubscriptionActive(context) ||
                    PremiumStatus.isMonthlySubscriptionActive(activity.applicationContext) ) {
                    SearchActivity.updateListVisibility(
                        lendingList,
                        activity.lendingItems,
                        activity.lendingHistoryAdapter,
                        activity.lendingHistoryContainer
                    )
                    SearchActivity.updateListVisibility(
                        loanList,
                        activity.loanItems,
                        activity.loanHistoryAdapter,
                        activity.loanHistoryContainer
                    )
                }
                // The search spinner is hidden last, after every category has been applied.
                activity.searchProgressBar.visibility = View.GONE
            }
            else -> {
                val questions = target as List<*>
                val activity = argument as CompletedCategoryTriviaActivity
                // An empty list changes nothing, so the loading indicator stays visible; a
                // non-empty one guarantees questionList[0] exists below.
                if (questions.isNotEmpty()) {
                    activity.loadingProgressBar.visibility = View.GONE
                    activity.questionsLayout.visibility = View.VISIBLE
                    val questionList = activity.questions
                    questionList.clear()
                    // Each element is cast to QuestionItem while mapping, which runs after clear,
                    // so a wrong element throws with the activity's list already emptied.
                    questionList.addAll(questions.map { it as QuestionItem })
                    // The index reset and re-enabled answer clicks put the quiz at its first
                    // question before showQuestion draws it.
                    activity.questionIndex = 0
                    activity.answersAdapter.clickable = true
                    activity.showQuestion(questionList[0])
                    activity.animateScoreProgress(questionList)
                }
            }
        }
    }

    /**
     * Copies the loaded entries into both of the activity's lists, totals them, loads the budget
     * row, then picks one of three coloured bars and animates it toward the share of the budget
     * still unspent.
     */
    private fun onExpensesLoaded(activity: BudgetExpensesActivity, entries: List<FinanceEntry>) {
        try {
            activity.budgetEntries.clear()
            activity.entries.clear()
            activity.budgetEntries.addAll(entries)
            activity.entries.addAll(entries)
            var totalExpenses = 0.0
            for (entry in activity.budgetEntries) {
                // abs makes the total independent of the sign entries are stored with: amounts -40
                // and 60 add up to 100.
                totalExpenses += abs(entry!!.amount)
            }
            val rawBudget = (activity.applicationContext as ApplicationContext)
                .budgetDao.load(activity.budgetId)
            activity.budget = rawBudget
            // With no budget row for budgetId, the activity starts FinanceMainActivity with
            // fragment index 1 and returns before any bar, text or list visibility is set.
            if (rawBudget == null) {
                val intent = Intent(activity.applicationContext, FinanceMainActivity::class.java)
                intent.putExtra("fragment_index_key", 1)
                activity.startActivity(intent)
                return
            }
            val totalAmount = activity.budget!!.amount
            // Despite its name, spentAmount holds what remains: budget 200 minus expenses 150
            // gives 50.
            val spentAmount = totalAmount - totalExpenses
            // The percentage is the remaining share; 50 of 200 gives 25.0, which the animator
            // counts up to from 0 over one second.
            val progressPercentage = spentAmount / totalAmount * 100
            val animator = ValueAnimator.ofInt(0, progressPercentage.toInt())
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 1000L
            val progressListener = when {
                // Bands by remaining share: up to 25 shows the red bar, above 25 up to 75 the
                // orange one, above 75 the green one; 25.0 is red and 75.0 orange, as each bound
                // is inclusive.
                progressPercentage <= 25.0 -> {
                    activity.budgetGreenProgressBar.visibility = View.GONE
                    activity.budgetOrangeProgressBar.visibility = View.GONE
                    activity.budgetRedProgressBar.visibility = View.VISIBLE
                    activity.budgetRedProgressBar.setMax(100f)
                    RedProgressListener(activity, 0)
                }
                progressPercentage <= 75.0 -> {
                    activity.budgetGreenProgressBar.visibility = View.GONE
                    activity.budgetOrangeProgressBar.visibility = View.VISIBLE
                    activity.budgetRedProgressBar.visibility = View.GONE
                    activity.budgetOrangeProgressBar.setMax(100f)
                    OrangeProgressListener(activity, 0)
                }
                else -> {
                    activity.budgetGreenProgressBar.visibility = View.VISIBLE
                    activity.budgetOrangeProgressBar.visibility = View.GONE
                    activity.budgetRedProgressBar.visibility = View.GONE
                    activity.budgetGreenProgressBar.setMax(100f)
                    GreenProgressListener(activity, 0)
                }
            }
            // Each listener is built with the activity and 0, so it updates the bar that its
            // branch made visible on every animation frame.
            animator.addUpdateListener(progressListener)
            animator.start()
            activity.expensesListAdapter.notifyDataSetChanged()
            // The currency label falls back to an empty string when unset, giving output like "
            // 1,234.50" with a leading space.
            val currencyFormatStr = activity.applicationContext.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
            ).getString("currency_label_pref", "")
            if (activity.budget != null) {
                // "%,.2f" groups thousands and rounds to two decimals, so 1234.5 with label EUR
                // prints as EUR 1,234.50 under a locale that groups with commas.
                activity.budgetAmountTextView.text = String.format(
                    y_2.n(activity.applicationContext),
                    "%s %,.2f", currencyFormatStr, activity.budget?.amount
                )
                activity.budgetSpentAmountTextView.text = String.format(
                    y_2.n(activity.applicationContext),
                    "%s %,.2f", currencyFormatStr, totalExpenses
                )
                activity.budgetPendingAmountTextView.text = String.format(
                    y_2.n(activity.applicationContext),
                    "%s %,.2f", currencyFormatStr, spentAmount
                )
            }
            // Visibility follows the entries just copied in; an empty list shows the no-data
            // layout even though the budget texts are filled.
            if (activity.budgetEntries.isEmpty()) {
                activity.budgetExpensesRecyclerView.visibility = View.GONE
                activity.budgetViewNoDataLayout.visibility = View.VISIBLE
            } else {
                activity.budgetExpensesRecyclerView.visibility = View.VISIBLE
                activity.budgetViewNoDataLayout.visibility = View.GONE
            }
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Sets this loader's flag, writes the lifetime price into two labels, and posts the selected
     * SKU on the default EventBus only when all six detail flags are true, so whichever load
     * finishes last triggers the post.
     */
    private fun onSubscriptionsLoaded(
        activity: SubscriptionPlanActivity,
        productEvent: TitleEvent
    ) {
        try {
            // The flag is set before the check below so this call can itself be the one that
            // completes the set.
            activity.subscriptionsLoaded = true
            activity.lifetimePricingTextView.text = String.format(
                y_2.n(activity.applicationContext),
                "%s %s",
                productEvent.title,
                activity.getString(R.string.lbl_per_lifetime_membership)
            )
            activity.lifetimeDescriptionTextView.text = String.format(
                y_2.n(activity.applicationContext),
                "%s %s",
                productEvent.title,
                activity.getString(R.string.lbl_limited_number_of_users)
            )
            if (activity.weeklyDetailsLoaded && activity.monthlyDetailsLoaded && activity.quarterlyDetailsLoaded && activity.biannualDetailsLoaded && activity.annualDetailsLoaded && activity.subscriptionsLoaded) {
                EventBus.getDefault().post(StringEvent(activity.selectedSubscriptionSku))
            }
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Appends the loaded images to the activity's list without clearing it first, then shows the
     * image container only if that list has any entries.
     */
    private fun onImagesLoaded(
        activity: LoanAccountDetailedActivity,
        imagesList: List<app.db.finance.CreditImage>
    ) {
        try {
            activity.imageList.addAll(imagesList.toMutableList())
            if (activity.imageList.isEmpty()) {
                activity.imagesContainerView.visibility = View.GONE
            } else {
                activity.imagesContainerView.visibility = View.VISIBLE
                activity.imageListAdapter.notifyDataSetChanged()
            }
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Turns each draft into a WeeklyInterval and stores it in the day slot given by dayOfWeek,
     * numbered 1 for Sunday through 7 for Saturday; other values are skipped.
     */
    private fun onWeeklyIntervalDraftsLoaded(
        drafts: List<WeeklyIntervalDraft?>,
        activity: HabitFormActivity
    ) {
        try {
            for (draft in drafts) {
                // A later draft for the same day replaces an earlier one; a null draft throws
                // NullPointerException, which the catch below does not handle.
                when (draft!!.dayOfWeek) {
                    1 -> activity.sundayInterval = WeeklyInterval(draft)
                    2 -> activity.mondayInterval = WeeklyInterval(draft)
                    3 -> activity.tuesdayInterval = WeeklyInterval(draft)
                    4 -> activity.wednesdayInterval = WeeklyInterval(draft)
                    5 -> activity.thursdayInterval = WeeklyInterval(draft)
                    6 -> activity.fridayInterval = WeeklyInterval(draft)
                    7 -> activity.saturdayInterval = WeeklyInterval(draft)
                }
            }
            // Labels are refreshed once, after every draft has been stored.
            activity.updateDayLabels(activity.getWeeklyIntervalList())
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Rebuilds the dashboard's today list from habits that are scheduled today and not yet done as
     * often as their daily frequency, then toggles the habits container, the shared no-data view
     * and the count.
     */
    private fun onHabitsLoaded(
        habits: List<Habit>,
        fragment: DashboardFragment
    ) {
        try {
            if (habits.isEmpty()) {
                // An empty input returns before anything is cleared, so the habits shown earlier
                // stay on screen.
                return
            }
            fragment.todaysHabits.clear()
            // Notifying right after clear keeps the adapter consistent with the now-empty list
            // while it is refilled.
            fragment.habitsAdapter.notifyDataSetChanged()
            for (holder in habits) {
                // A habit with dailyFrequency 3 and progress 2 today is added; at progress 3 it is
                // left out.
                if (HabitScheduleChecker.isScheduledToday(fragment.requireContext(), holder) &&
                    HabitHelper.getProgressForDate(fragment.requireContext(), Date(), holder) < holder.dailyFrequency
                ) {
                    // The progress value is read again and stored as iconResId, the first
                    // HabitProgress argument.
                    val iconResId = HabitHelper.getProgressForDate(
                        fragment.requireContext(),
                        Date(),
                        holder
                    )
                    fragment.todaysHabits.add(HabitProgress(iconResId, holder))
                }
            }
            // If nothing qualifies, the list stays cleared, the container is hidden, the count is
            // reset and the shared no-data view is shown unless tasks or expenses are on screen.
            if (fragment.todaysHabits.isEmpty()) {
                fragment.dashboardTodayHabitsContainer.visibility = View.GONE
                if (fragment.dashboardTodayTasksContainer.visibility != View.VISIBLE &&
                    fragment.dashboardTodayExpensesContainer.visibility != View.VISIBLE) {
                    fragment.noDataView.visibility = View.VISIBLE
                }
                fragment.todaysHabitsCountView.text = fragment.todaysHabits.size.toString()
                fragment.habitCount = 0L
                return
            }
            // A second notify is needed because items were added after the earlier notify.
            fragment.habitsAdapter.notifyDataSetChanged()
            fragment.dashboardTodayHabitsContainer.visibility = View.VISIBLE
            fragment.noDataView.visibility = View.GONE
            fragment.todaysHabitsCountView.text = fragment.todaysHabits.size.toString()
            // habitCount mirrors the number of habits shown, for example 4L for four entries.
            fragment.habitCount = fragment.todaysHabits.size.toLong()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Adds task lists to the activity's list only when some arrived; existing entries are kept,
     * not replaced.
     */
    private fun onTaskListsLoaded(taskLists: List<*>, activity: AddNoteActivity) {
        try {
            if (taskLists.isNotEmpty()) {
                activity.tasklists.addAll(taskLists as List<TaskList>)
                activity.taskListsAdapter.notifyDataSetChanged()
            }
        } catch (e: IllegalStateException) {
        }
    }
}
