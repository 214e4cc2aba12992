/*
 * Queues five LeaderboardSync tasks, one per fixed category name, on the application's shared
 * executor and returns without waiting, so the tasks run in the background in no order set here;
 * the nested Callback interface hands back one nullable result.
 */
package app.callbacks

import android.content.Context
import app.sync.LeaderboardSync
import java.util.concurrent.ThreadPoolExecutor
import org.quatevo.com.ApplicationContext

object DefaultHabitsSeeder {

    /**
     * Each cast throws ClassCastException unless the application object is an ApplicationContext
     * whose executorService is a ThreadPoolExecutor.
     */
    @JvmStatic
    fun seedHabits(context: Context) {

        ((context.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor)
            .execute(LeaderboardSync(context, "Productivity"))

        ((context.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor)
            .execute(LeaderboardSync(context, "Healthy Habits"))

        ((context.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor)
            .execute(LeaderboardSync(context, "Journaling"))

        ((context.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor)
            .execute(LeaderboardSync(context, "Mental Muscle"))

        ((context.applicationContext as ApplicationContext).executorService as ThreadPoolExecutor)
            .execute(LeaderboardSync(context, "Personal Finance"))
    }

    interface Callback {
        fun onResult(result: Any?)
    }
}
