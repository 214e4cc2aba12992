/*
 * Deletes each habit progress row passed to accept through the application's habitProgressDao, so
 * it can serve as a Consumer in forEach.
 */
package app.habits

import android.app.Activity
import app.database.media.PushRegistration as HabitProgressModel
import org.quatevo.com.ApplicationContext
import java.util.function.Consumer

class ProgressDeleter(private val activity: Activity) : Consumer<HabitProgressModel> {
    override fun accept(e: HabitProgressModel) {
        (activity.applicationContext as ApplicationContext).habitProgressDao.delete(e)
    }
}
