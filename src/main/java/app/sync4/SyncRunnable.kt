/*
 * A Runnable that does one of three jobs chosen at construction: a full sync of every habit, task,
 * finance and wellness table, clearing the habit draft tables, or copying a SyncStateHolder's
 * pending value to current. The full sync checks the auto-sync preference, a stored user id, free
 * memory and a 60-second throttle. It then calls sync() for each table and handler pair in a fixed
 * order on the calling thread, and finally stores the global sync timestamp.
 */
package app.sync4

import android.app.ActivityManager
import android.content.Context
import androidx.emoji2.text.h_2
import app.api.FinanceSync
import app.api.HabitsSync
import app.api.TasksSync
import app.api.WellnessSync
import org.greenrobot.eventbus.EventBus
import app.finance.sync.BorrowingAccountSync
import app.finance.sync.BudgetExpenseSync
import app.finance.sync.BudgetSyncHandler
import app.finance.sync.CreditRepaymentSync
import app.finance.sync.IncomeExpenseSync
import app.finance.sync.LendingAccountSync
import app.finance.sync.SavingsEntrySync
import app.finance.sync.SavingsTransactionSync
import app.habit.sync.HabitProgressSync
import app.habit.sync.HabitReminderSyncer
import app.habit.sync.HabitSync
import app.sync.callbacks.TaskListSync
import app.sync.callbacks.TaskSyncAdapter
import app.sync2.JournalSyncHandler
import app.tasks2.SyncStateHolder
import app.resources.StringFormatter as PrefsWriter
import syncevents.AppWideSyncStartedEvent
import app.util.DateUtils
import formatting.DateFormatter
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLException
import org.quatevo.com.ApplicationContext
import tables.IncomeExpenseTable
import tables.JournalTable
import tables.LendingAccountTable
import tables.LoansAccountTable
import tables.SavingsTable
import tables.SavingsTransactionsTable

class SyncRunnable : Runnable {
    companion object {
        /**
         * The task codes are private, so callers of the Context constructor pass the raw values 0
         * or 1.
         */
        private const val TASK_AUTO_SYNC = 0
        private const val TASK_CLEAR_HABIT_DRAFT = 1
        private const val TASK_POST_UPDATE_WORK = 2
    }

    private lateinit var _instance: Context
    private lateinit var instanceState: SyncStateHolder
    private var task = 0

    /**
     * This constructor sets only _instance and is meant for task 0 or 1. Any other value reaches
     * the else branch with instanceState never set, and reading an unset lateinit throws.
     */
    constructor(context: Context, task: Int) {
        this.task = task
        _instance = context
    }

    /**
     * _instance stays unset, which works because task 2 only touches instanceState.
     */
    constructor(syncHandler: SyncStateHolder) {
        task = TASK_POST_UPDATE_WORK
        instanceState = syncHandler
    }

    override fun run() {
        when(task) {
            TASK_AUTO_SYNC -> {
                // Network and TLS failures end the sync quietly. Other exceptions and any Error
                // propagate to whatever runs this job.
                try {
                    autoSync()
                } catch (e: ConnectException) {

                } catch (e: UnknownHostException) {

                } catch (e: SocketTimeoutException) {

                } catch (e: SSLException) {

                } catch (e: CertificateException) {

                } catch (e: Error) {
                    throw e
                }
            }

            // The deletes run directly on whichever thread runs this job, one table after another.
            TASK_CLEAR_HABIT_DRAFT -> {
                (_instance.applicationContext as ApplicationContext).habitDraftDao.deleteAll()
                (_instance.applicationContext as ApplicationContext).habitRemindersDraftDao.deleteAll()
                (_instance.applicationContext as ApplicationContext).weeklyIntervalDraftDao.deleteAll()
                val prefs = _instance.getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )
                // The draft id preference is reset to -1 only after all three tables are emptied,
                // and apply() writes it asynchronously.
                prefs.edit().putLong("habit.draft.id.pref", -1).apply()
            }

            else -> {
                // This branch is reached for TASK_POST_UPDATE_WORK and for any other code; it
                // copies pending into current and does nothing else.
                instanceState.current = instanceState.pending
            }
        }
    }

    private fun autoSync() {
        val preferences = _instance.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        )
        val isAutoSyncEnabled = preferences.getBoolean(
            "auto_sync_enabled_pref_key", false
        )
        if (!isAutoSyncEnabled) {
            return
        }
        val userUUID = preferences.getString("pre_user_uuid", null)
        if (userUUID != null) {
            // The started event is posted before the memory and throttle checks, so listeners can
            // see a start with no sync following it.
            EventBus.getDefault().post(AppWideSyncStartedEvent())
            val activityManager = _instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val availableGigabytes = memoryInfo.availMem / 0x40000000L.toDouble()
            // This is the same 2.1 floor as the scheduler: availMem is divided by 1,073,741,824,
            // so 2,000,000,000 bytes gives about 1.86 and the sync stops.
            if (availableGigabytes < 2.1) {
                return
            }
            val syncThreshold = 60L
            val now = Date()
            val lastSynced =
                preferences.getString("last_global_sync_timestamp_key", null)
            // A missing timestamp counts as exactly the 60-second threshold, so the first sync
            // proceeds; 45 seconds since the last one stops it.
            val timeToSync = if (lastSynced != null) {
                DateUtils.secondsBetween(DateUtils.parseDateTime(lastSynced), now)
            } else {
                syncThreshold
            }
            if (timeToSync < syncThreshold) {
                return
            }
            val userId = preferences.getString("pre_user_uuid", null)
            if (userId != null) {
                val user = (_instance as ApplicationContext).userDao.load(userId)
                if (user != null) {
                    val userToken = DateFormatter.userToken(user.email, "user.email", user, "user.password")
                    val api = HabitsSync(user.email, userToken)
                    val taskApi = TasksSync(user.email, userToken)
                    val financeApi = FinanceSync(user.email, userToken)
                    val wellnessApi = WellnessSync(user.email, userToken)
                    // Each sync() runs synchronously in this order, and an exception from one
                    // skips those after it. A network or TLS exception is then swallowed by run()
                    // without the timestamp below being written, so the next run tries again.
                    SavingsTransactionsTable(_instance, HabitSync(api), 0).sync()
                    LoansAccountTable(_instance, HabitProgressSync(api), 0).sync()
                    SavingsTable(_instance, HabitReminderSyncer(api), 0).sync()
                    JournalTable(_instance, TaskSyncAdapter(taskApi), 2).sync()
                    IncomeExpenseTable(_instance, TaskListSync(taskApi), 2).sync()
                    IncomeExpenseTable(_instance, IncomeExpenseSync(financeApi), 1).sync()
                    JournalTable(_instance, BudgetExpenseSync(financeApi), 0).sync()
                    IncomeExpenseTable(_instance, BudgetSyncHandler(financeApi), 0).sync()
                    SavingsTransactionsTable(_instance, SavingsTransactionSync(financeApi), 1).sync()
                    SavingsTable(_instance, SavingsEntrySync(financeApi), 1).sync()
                    JournalTable(_instance, JournalSyncHandler(wellnessApi), 1).sync()
                    LendingAccountTable(_instance, CreditRepaymentSync(financeApi), 0).sync()
                    LendingAccountTable(_instance, LendingAccountSync(financeApi), 1).sync()
                    LoansAccountTable(_instance, BorrowingAccountSync(financeApi), 1).sync()
                    // The timestamp is stored only after every table has synced, under the same
                    // preferences file name and key that the 60-second check above reads back.
                    PrefsWriter.putString(_instance, "org.aplus.planner.prefs", 0, "last_global_sync_timestamp_key",
                        h_2.d(Date(), SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS'Z'", Locale.ENGLISH),
                            "simpleDateFormat.format(date.time)"))
                }
            }
        }
    }
}
