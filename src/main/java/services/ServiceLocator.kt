package services

import android.content.Context
import app.api.FinanceSync
import app.api.HabitsSync
import app.api.TasksSync
import app.api.WellnessSync
import org.quatevo.com.ApplicationContext

/**
 * Sync clients of the backend, built with the credentials of the signed-in user (the user whose
 * uuid is stored under "pre_user_uuid"). Each call builds a new client. Before anyone has signed
 * in, the clients carry empty credentials: the server refuses their requests, and the operations
 * recorded in the sync ledger wait for a later upload.
 */
object ServiceLocator {

    private fun credentials(context: Context): Pair<String, String> {
        val application = context.applicationContext as ApplicationContext
        val userId = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("pre_user_uuid", null)
        val user = if (userId != null) application.userDao.load(userId) else null
        return Pair(user?.email ?: "", user?.password ?: "")
    }

    @JvmStatic
    fun getFinanceSync(context: Context): FinanceSync {
        val (email, password) = credentials(context)
        return FinanceSync(email, password)
    }

    @JvmStatic
    fun financeSync(context: Context): FinanceSync = getFinanceSync(context)

    @JvmStatic
    fun provideFinanceSync(context: Context): FinanceSync = getFinanceSync(context)

    @JvmStatic
    fun financeService(context: Context): FinanceSync = getFinanceSync(context)

    @JvmStatic
    fun getObjectGraph(context: Context): FinanceSync = getFinanceSync(context)

    @JvmStatic
    fun getHabitsSync(context: Context): HabitsSync {
        val (email, password) = credentials(context)
        return HabitsSync(email, password)
    }

    @JvmStatic
    fun habitsSync(context: Context): HabitsSync = getHabitsSync(context)

    @JvmStatic
    fun from(context: Context): HabitsSync = getHabitsSync(context)

    @JvmStatic
    fun getTasksSync(context: Context): TasksSync {
        val (email, password) = credentials(context)
        return TasksSync(email, password)
    }

    @JvmStatic
    fun tasksSync(context: Context): TasksSync = getTasksSync(context)

    @JvmStatic
    fun getSyncService(context: Context): TasksSync = getTasksSync(context)

    @JvmStatic
    fun getRetrofitService(context: Context): TasksSync = getTasksSync(context)

    @JvmStatic
    fun taskApi(context: Context): TasksSync = getTasksSync(context)

    @JvmStatic
    fun wellnessService(context: Context): WellnessSync {
        val (email, password) = credentials(context)
        return WellnessSync(email, password)
    }

    @JvmStatic
    fun journalApi(context: Context): WellnessSync = wellnessService(context)
}
