/*
 * Gathers static helpers for habit screens: deleting a habit's reminders, confirming habit
 * deletion, loading icons and themed drawables, summing a habit's progress for one day, and
 * recording a task deletion. Every data access goes through DAOs reached by casting the context's
 * application context to ApplicationContext, and runs on the caller's thread.
 * showDeleteHabitDialog wires a dialog to HabitDeleteListener, which calls deleteHabitReminders
 * before removing the habit. isGoalReached builds on getProgressForDate, while
 * getHabitIconDrawable and getHabitIconFile resolve icons from ledger defaults, the database or
 * downloaded files.
 */
@file:SuppressLint("UseCompatLoadingForDrawables")

package app.habits

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.activity.y_2
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.database.media.Habit
import app.database.media.PushRegistration as HabitProgressModel
import app.db.task.LabelPair
import app.db.task.Task
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import app.ledger.LedgerDefaults
import app.db.finance.AutoTag as LedgerEntryModel
import services.ServiceLocator
import app.reminder.ReminderScheduler
import c2.TaskRunner
import app.sync.callbacks.TaskSyncAdapter
import app.auth.ThemeHelper.NightModeChecker
import com.google.android.gms.internal.measurement.a1_2
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao
import org.quatevo.com.database.greendao.entites.reminders.HabitReminderDao
import org.quatevo.com.database.greendao.entites.reminders.RemindersLedgerDao
import org.quatevo.com.database.greendao.entites.reminders.TaskReminderDao
import org.quatevo.com.database.greendao.entites.resources.RemoteResourceDao
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ThreadPoolExecutor

object HabitHelper {
/**
 * For each reminder row of the habit, calls a1_2.e with the reminder id, reloads the row by id,
 * deletes it and then deletes its reminders-ledger rows; if the reload returns null, that
 * reminder's ledger rows are left in place.
 */
@JvmStatic fun deleteHabitReminders(activity: Activity, habitId: Long) {
    // Delete any associated reminders records.
    val reminders =
        (activity.applicationContext as ApplicationContext).habitReminderDao.queryBuilder()
            .where(HabitReminderDao.Properties.HabitId.eq(habitId))
            .list()
    for (reminder in reminders) {
        val applicationContext = activity.applicationContext
        val reminderId: Long = reminder.id
        // Cancel alarm for the given reminder id.
        a1_2.e(6991, reminderId, applicationContext)
        // Now find, and delete the reminder from the 'habit reminders' table.
        val habitReminder =
            (applicationContext.applicationContext as ApplicationContext).habitReminderDao.load(
                reminderId
            ) ?: continue
        val appContext = applicationContext as ApplicationContext
        appContext.habitReminderDao.delete(habitReminder)
        // Delete any associated reminders ledger records.

        val ledgers = appContext.remindersLedgerDao.queryBuilder()
            .where(RemindersLedgerDao.Properties.ReminderId.eq(reminderId))
            .list()
        // Ledger rows are matched by reminder id, not habit id, so they are reached only while
        // looping over the habit's reminders.
        for (ledger in ledgers) {
            (applicationContext.applicationContext as ApplicationContext).remindersLedgerDao.delete(
                ledger
            )
        }
    }
}

/**
 * Shows a confirmation whose message joins the delete-habit text and the habit name through the
 * "%s %s ?" pattern; the positive button hands the deletion to HabitDeleteListener and the
 * negative one to DialogDismissListener.
 */
@JvmStatic fun showDeleteHabitDialog(activity: ActivityHolder, currentHabit: Habit) {
    val context = activity.applicationContext
    // The builder takes the activity rather than the application context because an AlertDialog
    // needs an activity window and theme.
    val alertDialogBuilder = AlertDialog.Builder(activity)
    alertDialogBuilder.setMessage(
        String.format(
            y_2.n(activity.applicationContext),
            "%s %s ?",
            y_2.p(context, R.string.delete_habit),
            currentHabit.name
        )
    )
    alertDialogBuilder.setPositiveButton(
        y_2.p(context,
            R.string.delete_task
        ), HabitDeleteListener(
            activity, currentHabit, context
        )
    )
    alertDialogBuilder.setNegativeButton(
        y_2.p(context,
            R.string.cancel_label
        ), DialogDismissListener()
    )
    val alertDialog: AlertDialog = alertDialogBuilder.create()
    alertDialog.show()
}

/**
 * BitmapFactory.decodeFile returns null for a missing or undecodable file, which leaves the
 * ImageView with no image.
 */
@JvmStatic fun setImageFromFile(imageView: ImageView, file: File) {
    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
    imageView.setImageBitmap(bitmap)
}

/**
 * Picks the night-mode unchecked checkbox when NightModeChecker reports night mode, otherwise the
 * regular one.
 */
@JvmStatic fun getThemedDrawable(context: Context): Drawable? {
    val drawable: Drawable?
    if (NightModeChecker.isNightMode(context.applicationContext)) {
        drawable =
            ContextCompat.getDrawable(context, R.drawable.checkbox_unchecked_night_mode)
    } else {
        drawable = ContextCompat.getDrawable(context, R.drawable.checkbox_unchecked)
    }
    return drawable
}

/**
 * Fills a fixed twelve-slot array in a set order, indices 0 to 11; a slot stays null if
 * ContextCompat.getDrawable returns null for its resource.
 */
@JvmStatic fun getIconDrawables(context: Context): Array<Drawable?> {
    val icons = arrayOfNulls<Drawable>(12)
    icons[0] = ContextCompat.getDrawable(context, R.drawable.drink_water)
    icons[1] = ContextCompat.getDrawable(context, R.drawable.calories)
    icons[2] = ContextCompat.getDrawable(context, R.drawable.paluzant)
    icons[3] = ContextCompat.getDrawable(context, R.drawable.dumbbell)
    icons[4] = ContextCompat.getDrawable(context, R.drawable.headphones)
    icons[5] = ContextCompat.getDrawable(context, R.drawable.laptop)
    icons[6] = ContextCompat.getDrawable(context, R.drawable.pen_with_ink)
    icons[7] = ContextCompat.getDrawable(context, R.drawable.bell)
    icons[8] = ContextCompat.getDrawable(context, R.drawable.smartphone)
    icons[9] = ContextCompat.getDrawable(context, R.drawable.sleep)
    icons[10] = ContextCompat.getDrawable(context, R.drawable.globe)
    icons[11] = ContextCompat.getDrawable(context, R.drawable.random)
    return icons
}


/**
 * Returns 1 when the day's summed progress is at least dailyFrequency and 0 otherwise; with
 * dailyFrequency 4, a total of 4 or 5 gives 1 and 3 gives 0, and a dailyFrequency of 0 or less
 * always gives 1.
 */
@JvmStatic fun isGoalReached(context: Context, dateFilter: Date, habit: Habit): Int {
    val progress: Int = getProgressForDate(context, dateFilter, habit)
    if (progress >= habit.dailyFrequency) {
        return 1
    }
    return 0
}

/**
 * Loads every progress row of the habit and sums platformCode over rows whose registeredAt has the
 * same year, month and day of month as filterDate in the default calendar; rows worth 2 and 3 on
 * that day give 5, no matching rows give 0, and the descending order does not change the total.
 */
@JvmStatic fun getProgressForDate(context: Context, filterDate: Date, habit: Habit): Int {
    var progress = 0
    val dao: HabitProgressDao =
        (context.applicationContext as ApplicationContext).habitProgressDao
    val query = dao.queryBuilder()
        .where(HabitProgressDao.Properties.HabitId.eq(habit.id))
        .orderDesc(HabitProgressDao.Properties.HabitDate)
    val progressModels: List<HabitProgressModel> = query.list()
    for (model in progressModels) {
        val progressDate = model.registeredAt
        val filter: Calendar = Calendar.getInstance()
        filter.time = filterDate
        val progr: Calendar = Calendar.getInstance()
        progr.time = progressDate
        if (filter[Calendar.YEAR] == progr[Calendar.YEAR]
            && filter[Calendar.MONTH] == progr[Calendar.MONTH]
            && filter[Calendar.DATE] == progr[Calendar.DATE]
        ) {
            progress += model.platformCode
        }
    }
    return progress
}

/**
 * Searches income ledger entries, then expense entries, then the ledger entry table; the first
 * match supplies imageId, so an id present in both default lists uses the income entry, and no
 * match at all yields the question drawable.
 */
@JvmStatic fun getHabitIconDrawable(id: Long, context: Context): Drawable? {
    var ledgerEntryModel: LedgerEntryModel? = null
    val ledgerEntryModels = LedgerDefaults.loadIncomeLedgerEntries(context)
    for (currentLedgerEntryModel in ledgerEntryModels) {
        if (currentLedgerEntryModel.id == id) {
            ledgerEntryModel = currentLedgerEntryModel
            break
        }
    }
    if (ledgerEntryModel == null) {
        for (currentLedgerEntryModel in LedgerDefaults.loadExpenseLedgerEntries(context)) {
            if (currentLedgerEntryModel.id == id) {
                ledgerEntryModel = currentLedgerEntryModel
                break
            }
        }
    }
    if (ledgerEntryModel == null) {
        // Loads from the database through the context's applicationContext.
        ledgerEntryModel = (context.applicationContext as ApplicationContext).ledgeEntryDao
            .load(id)
    }
    return ContextCompat.getDrawable(
        context,
        if ((ledgerEntryModel == null)) R.drawable.question else ledgerEntryModel.imageId
    )
}

/**
 * Retrieves the downloaded icon file for a habit based on the given name, or
 * null if no such icon is known or its file is missing.
 */
@JvmStatic fun getHabitIconFile(context: Context, name: String?): File? {
    if (name == null) {
        return null
    }
    try {
        // Matches rows in the habit_icons category whose file name is the given name plus .png, so
        // a name of icon looks for icon.png; only the first row is used.
        val iresults =
            (context.applicationContext as ApplicationContext).remoteResourceDao.queryBuilder()
                .where(RemoteResourceDao.Properties.Category.eq("habit_icons"))
                .where(RemoteResourceDao.Properties.FileName.eq(name + ".png"))
                .list()
        val ires = iresults.firstOrNull()
        var iconFile: File? = null
        if (ires != null) {
            val directory = File(context.filesDir, "habit_icons")
            iconFile = File(directory, ires.fileName)
            // A known row whose file is absent or not a regular file under filesDir/habit_icons
            // becomes an IOException, which the catch below prints before returning null; no row
            // at all returns null without an exception.
            if (!iconFile.exists() || !iconFile.isFile) {
                throw IOException("Habit icon file is not in system: " + iconFile.absolutePath)
            }
        }
        return iconFile
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return null
}

/**
 * Marks reminders sent only for a task that is not completed, then queues a TaskRunner named
 * Productivity on the shared executor, stores the task uuid with today's date and records an
 * update for syncing; the runner is asynchronous, so it may run before the later steps finish.
 */
@JvmStatic fun deleteTask(context: Context, selectedTask: Task) {
    if (!selectedTask.isCompleted) {
        // Remove any reminders set for that task.
        val reminderModels =
            (context.applicationContext as ApplicationContext).taskReminderDao.queryBuilder()
                .where(TaskReminderDao.Properties.TaskUuid.eq(selectedTask.uuid))
                .list()
        for (reminderModel in reminderModels) {
            ReminderScheduler.markReminderSent(reminderModel.id, context.applicationContext)
        }
    }

    // Run the "Productivity" job on the executor.
    ((context.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor)
        .execute(
            TaskRunner(context.applicationContext, "Productivity")
        )

    // Store the task uuid with today's date.
    val labelPairDao = (context.applicationContext as ApplicationContext).labelPairDao
    val uuid = selectedTask.uuid
    val calendar = Calendar.getInstance()
    // The date is formatted as yyyy.MM.dd in the device's time zone and default locale, so the
    // stored text depends on both.
    val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
    labelPairDao.insertOrReplace(
        LabelPair(
            uuid,
            simpleDateFormat.format(calendar.time)
        )
    )

    // Record the change for syncing.
    val tasksSync = ServiceLocator.tasksSync(context)
    TaskSyncAdapter(tasksSync)
        .recordUpdateForObject(context.applicationContext, selectedTask.uuid)
}
}
