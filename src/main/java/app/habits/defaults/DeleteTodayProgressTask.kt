/*
 * Removes the given habit's progress rows registered on the current local day and records each
 * removal for sync. All rows for the habit are loaded, filtered in memory, then deleted one at a
 * time.
 */
package app.habits.defaults

import android.content.Context
import app.database.media.PushRegistration
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.habits.HabitProgressDao
import services.ServiceLocator
import app.habit.sync.HabitProgressSync
import java.util.Calendar
import java.util.Date

class DeleteTodayProgressTask(val habitId: Long, val context: Context): Runnable {

    override fun run() {
        val db = (context.applicationContext as ApplicationContext).getHabitProgressDao()
        val progressEntities = db.queryBuilder().where(HabitProgressDao.Properties.HabitId.eq(habitId)).list()

        //filter the progress entities by current date
        //as we only want to remove the today's progress
        val filteredEntities = progressEntities.filter { pushRegistration: PushRegistration ->
            val progressDate: Date = pushRegistration.registeredAt
            // A row matches only when year, month and day of month agree in the default time zone;
            // a row registered at 23:50 the previous evening differs in DAY_OF_MONTH and is kept.
            val currentDate = Date()
            val registrationCal = Calendar.getInstance()
            registrationCal.time = progressDate
            val currentCal = Calendar.getInstance()
            currentCal.time = currentDate
            (registrationCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)
                    && registrationCal.get(Calendar.MONTH) == currentCal.get(Calendar.MONTH)
                    && registrationCal.get(Calendar.DAY_OF_MONTH) == currentCal.get(Calendar.DAY_OF_MONTH))
        }

        for (entity in filteredEntities) {
            // The sync record is written right after each delete, from a new HabitProgressSync,
            // with the id of the entity just deleted.
            db.delete(entity)
            //log the deleted HabitProgress for sync
            (HabitProgressSync(ServiceLocator.from(context))).recordDelete(entity.id.toLong(), context.applicationContext)
        }
    }
}
