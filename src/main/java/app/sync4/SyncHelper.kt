/*
 * Runs one step of a rotating background sync each time SyncScheduler.run is called. After
 * checking that auto-sync is on and enough memory is free, it reads the stored scope index and
 * handles finance, habits, wellness or tasks for that index only. Each scope loads the current
 * user, builds that scope's sync API object from the user's email and token, and hands a
 * dispatcher to the application's executor. The index is then advanced, so four calls cover all
 * four scopes. Constructing SyncHelper also makes sure the application-wide coroutine scope
 * exists.
 */
package app.sync4

import android.app.ActivityManager
import android.content.Context
import app.api.FinanceSync
import app.api.HabitsSync
import app.api.TasksSync
import app.api.WellnessSync
import prefs.isAutoSyncEnabled
import prefs.loadString
import prefs.preUserUuid
import prefs.storePreference
import app.util.DateUtils
import formatting.DateFormatter
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import org.quatevo.com.ApplicationContext

class SyncHelper(context: Context) {
    @JvmField
    val appContext: Context = context.applicationContext

    init {
        val ctx = (appContext as ApplicationContext)
        // The shared scope is created only when none exists yet, backed by a fixed pool of 10
        // threads; later SyncHelper instances reuse it and create no further pool.
        if (ctx.dataHelper == null) {
            ctx.dataHelper = CoroutineScope(Executors.newFixedThreadPool(10).asCoroutineDispatcher())
        }
    }

    companion object SyncScheduler {
        fun run(context: Context) {
            // Returning here leaves the stored scope index unchanged, so the same scope is tried
            // again on the next call.
            if (!context.isAutoSyncEnabled()) {
                return
            }
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // skip syncing when less than 2.1 GB of memory is available
            if (memoryInfo.availMem / 0x40000000L.toDouble() < 2.1) {
                // 0x40000000 is 1,073,741,824 bytes, so 2,000,000,000 available bytes gives about
                // 1.86, and the run stops without advancing the scope index.
                return
            }
            // Index 0 syncs finance, 1 habits, 2 wellness and 3 tasks, and each branch stores the
            // next index, with 3 wrapping to 0. A stored value outside 0 to 3 matches no branch,
            // so nothing runs and the index is never changed here.
            when(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getInt("next.sync.scope.key", 0)) {
                0 -> {
                    val helper = SyncHelper(context)
                    val ctx = helper.appContext
                    if (ctx.isAutoSyncEnabled()) {
                        val userId = ctx.preUserUuid
                        if (userId != null) {
                            val now = Date()
                            val lastSynced = ctx.loadString("last_finance_sync_timestamp_key", null)
                            // This is the number of seconds since this scope's last stored
                            // timestamp. With none stored it defaults to 60, exactly the
                            // threshold, so a first sync goes ahead; 45 seconds fails the >= 60
                            // check and the scope is skipped.
                            val timeToSync = if (lastSynced != null) DateUtils.secondsBetween(DateUtils.parseDateTime(lastSynced), now) else 60L
                            if (timeToSync >= 60L) {
                                val user = (ctx as ApplicationContext)
                                    .userDao.load(userId)
                                // When no user row exists for the stored id, nothing is queued,
                                // but the index still advances below.
                                if (user != null) {
                                    val userToken = DateFormatter.userToken(user.email, "user.email", user, "user.password")
                                    val service = user.email
                                        .let { FinanceSync(it, userToken) }
                                    // The dispatcher runs on an executor thread, so run returns
                                    // right after queuing it; this method does not write the
                                    // finance timestamp it just read.
                                    ctx.executorService.execute {
                                        app.dispatch2.DispatchRunnable(7, helper, service).run()
                                    }
                                }
                            }
                        }
                    }
                    // The index advances whenever this branch is reached, whether the scope was
                    // synced, throttled or had no user, so a skipped scope waits a full rotation
                    // of four calls.
                    context.storePreference("next.sync.scope.key", 1)
                }

                1 -> {
                    val helper = SyncHelper(context)
                    val ctx = helper.appContext
                    if (ctx.isAutoSyncEnabled()) {
                        val userId = ctx.preUserUuid
                        if (userId != null) {
                            val now = Date()
                            val lastSynced = ctx.loadString("last_habits_sync_timestamp_key", null)
                            // The same 60-second rule applies here, but against the habits
                            // timestamp, so each scope is throttled on its own.
                            val timeToSync = if (lastSynced != null) DateUtils.secondsBetween(DateUtils.parseDateTime(lastSynced), now) else 60L
                            if (timeToSync >= 60L) {
                                val user = (ctx as ApplicationContext)
                                    .userDao.load(userId)
                                if (user != null) {
                                    val userToken = DateFormatter.userToken(user.email, "user.email", user, "user.password")
                                    val service = user.email
                                        .let { HabitsSync(it, userToken) }
                                    ctx.executorService.execute {
                                        runnables.DispatchRunnable(4, helper, service).run()
                                    }
                                }
                            }
                        }
                    }
                    context.storePreference("next.sync.scope.key", 2)
                }

                2 -> {
                    val helper = SyncHelper(context)
                    val ctx = helper.appContext
                    if (ctx.isAutoSyncEnabled()) {
                        val userId = ctx.preUserUuid
                        if (userId != null) {
                            val now = Date()
                            val lastSynced = ctx.loadString("last_wellness_sync_timestamp_key", null)
                            val timeToSync = if (lastSynced != null) DateUtils.secondsBetween(DateUtils.parseDateTime(lastSynced), now) else 60L
                            if (timeToSync >= 60L) {
                                val user = (ctx as ApplicationContext)
                                    .userDao.load(userId)
                                if (user != null) {
                                    val userToken = DateFormatter.userToken(user.email, "user.email", user, "user.password")
                                    val service = user.email
                                        .let { WellnessSync(it, userToken) }
                                    ctx.executorService.execute {
                                        executor.DispatchRunnable2(5, helper, service).run()
                                    }
                                }
                            }
                        }
                    }
                    context.storePreference("next.sync.scope.key", 3)
                }

                3 -> {
                    val helper = SyncHelper(context)
                    val ctx = helper.appContext
                    if (ctx.isAutoSyncEnabled()) {
                        val userId = ctx.preUserUuid
                        if (userId != null) {
                            val now = Date()
                            val lastSynced = ctx.loadString("last_task_sync_timestamp_key", null)
                            val timeToSync = if (lastSynced != null) DateUtils.secondsBetween(DateUtils.parseDateTime(lastSynced), now) else 60L
                            if (timeToSync >= 60L) {
                                val user = (ctx as ApplicationContext)
                                    .userDao.load(userId)
                                if (user != null) {
                                    val userToken = DateFormatter.userToken(user.email, "user.email", user, "user.password")
                                    val service = user.email
                                        .let { TasksSync(it, userToken) }
                                    ctx.executorService.execute {
                                        app.background2.TaskRunner(9, helper, service).run()
                                    }
                                }
                            }
                        }
                    }
                    // Tasks is the last scope, so the index wraps back to finance.
                    context.storePreference("next.sync.scope.key", 0)
                }
            }
        }
    }
}
