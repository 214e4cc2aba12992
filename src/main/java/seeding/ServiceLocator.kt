package seeding

import android.content.Context
import app.db.task.TaskList
import entities.Answer
import entities.TriviaQuestion
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * First-run defaults, started by StartupTask. The tree gives the default task lists (the legacy
 * start screen's goals, grocery and daily-schedule lists) and the trivia questions; it holds no
 * default habits, budgets, reminders or tasks, so those seeders add nothing.
 */
object ServiceLocator {

    /** No default habits are defined in the app. */
    fun seedDefaultHabits(context: Context) {
    }

    /** No default budgets are defined in the app. */
    fun seedDefaultBudgets(context: Context) {
    }

    /** No default reminders are defined in the app. */
    fun seedDefaultReminders(context: Context) {
    }

    /**
     * The three default task lists, made once: the flag default_checklists_created_pref records
     * that they exist, as on the legacy start screen.
     */
    fun seedDefaultChecklists(context: Context) {
        val preferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        if (preferences.getBoolean("default_checklists_created_pref", false)) {
            return
        }
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
        val resources = context.resources
        val checklistDao = (context.applicationContext as ApplicationContext).checklistDao
        checklistDao.insert(TaskList(UUID.randomUUID().toString(), resources.getString(R.string.general_daily_schedule_msg),
            resources.getString(R.string.daily_schedule_description), today, null))
        checklistDao.insert(TaskList(UUID.randomUUID().toString(), resources.getString(R.string.general_list_goals),
            "", today, null))
        checklistDao.insert(TaskList(UUID.randomUUID().toString(), resources.getString(R.string.general_grocery_list_title),
            resources.getString(R.string.list_grocery_description_msg), today, null))
        preferences.edit().putBoolean("default_checklists_created_pref", true).apply()
    }

    /** No default tasks are defined in the app. */
    fun seedDefaultTasks(context: Context) {
    }

    /**
     * The trivia categories' questions and answers, from assets/trivia.tsv (tab-separated):
     * "question" rows give id, question and category id, "answer" rows id, answer, question id and
     * status, "correct" marking the right answer. The income and expense categories are built in
     * (LedgerDefaults), so none are stored.
     */
    fun seedDefaultCategories(context: Context) {
        val application = context.applicationContext as ApplicationContext
        context.assets.open("trivia.tsv").bufferedReader().forEachLine { line ->
            val row = line.split('\t')
            when (row[0]) {
                "question" -> application.triviaQuestionDao.insertOrReplace(TriviaQuestion(row[1], row[2], row[3]))
                "answer" -> application.triviaAnswerDao.insertOrReplace(Answer(row[1], row[2], row[3], row[4]))
            }
        }
    }
}
