/*
 * Loads every SavingsGoalImage belonging to one savings goal and hands the list to the callback on
 * the thread that runs it. A null goal id ends the run without any callback.
 */
package query

import android.content.Context
import app.db.finance.SavingsGoalImage
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalImageDao

class SavingsGoalImageQuery
    (
        private val context: Context,
        private val goalId: String?,
        private val callback: SavingsGoalImageCallback
) : Runnable {

    interface SavingsGoalImageCallback {
        fun onImagesLoaded(images: List<@JvmWildcard SavingsGoalImage>)
    }

    override fun run() {
        if (goalId == null) return

        val ams = context.applicationContext as ApplicationContext
        val dao = ams.savingsGoalImageDao
        val qb = dao.queryBuilder()
        qb.where(SavingsGoalImageDao.Properties.SavingsGoalId.eq(goalId))
        val images = qb.list()
        callback.onImagesLoaded(images)
    }
}
