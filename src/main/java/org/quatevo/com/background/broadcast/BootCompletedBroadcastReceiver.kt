/*
 * Starts the stats reminder work once the device finishes booting. It hands a StatsReminderTask to
 * the application's shared executor, so onReceive returns without doing the work itself.
 */
package org.quatevo.com.background.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.quatevo.com.ApplicationContext
import app.habits.defaults.StatsReminderTask

class BootCompletedBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            (context.applicationContext as ApplicationContext).executorService.execute(
                StatsReminderTask(
                    context.applicationContext,
                    1
                )
            )
        }
    }
}
