package app.tasks2

import app.database.media.Habit
import app.database.media.PushRegistration
import org.quatevo.com.database.greendao.entites.habits.HabitDao
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao

/**
 * Stores one logged repetition of a habit, off the main thread: the progress row, then the habit
 * itself, whose recordedFrequency and lastRecordedDate the caller has already updated.
 */
class SaveHabitProgressTask(
    private val progress: PushRegistration,
    private val habitProgressDao: HabitProgressDao,
    private val habitDao: HabitDao,
    private val habit: Habit
) : Runnable {
    override fun run() {
        habitProgressDao.insertOrReplace(progress)
        habitDao.insertOrReplace(habit)
    }
}
