/*
 * Runs one of two startup jobs chosen by mode. Mode 0 asks the planner service for the first
 * stored user by email; any other value seeds default data when no trivia questions are stored.
 */
package app.startup

import android.content.Context

import org.quatevo.com.ApplicationContext

import app.api.PlannerApi
import user.sync.UserUuidCallback

import seeding.ServiceLocator

class StartupTask(
    private val context: Context,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Runs ahead of getPlannerService on the same thread, before any request is built.
                PlannerApi.ensureRetrofit()
                val users =
                    (context.applicationContext as ApplicationContext).userDao.loadAll()
                val user = users.firstOrNull()
                if (user != null) {
                    // The call is enqueued, so run returns at once and UserUuidCallback handles
                    // the response later; with no users, nothing is sent.
                    PlannerApi.getPlannerService().getUserByEmail(user.email).enqueue(
                        UserUuidCallback(
                            context,
                            user
                        )
                    )
                }
            }

            else -> {
                // Seeding depends only on the trivia table being empty, and the first-launch flag
                // is written false before the seed calls run in the listed order.
                if ((this.context.applicationContext as ApplicationContext).triviaQuestionDao.count() < 1) {
                    context.applicationContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                        .edit().putBoolean("app_launched_first_time", false).apply()
                    ServiceLocator.seedDefaultHabits(context.applicationContext)
                    ServiceLocator.seedDefaultBudgets(context.applicationContext)
                    ServiceLocator.seedDefaultReminders(context.applicationContext)
                    ServiceLocator.seedDefaultChecklists(context.applicationContext)
                    ServiceLocator.seedDefaultTasks(context.applicationContext)
                    ServiceLocator.seedDefaultCategories(context.applicationContext)
                }
            }
        }
    }
}
