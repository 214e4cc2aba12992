package query

import app.db.finance.SavingsGoal
import org.quatevo.com.database.greendao.entites.finance.SavingsGoalDao

/**
 * Loads every savings goal and hands the list to [callback] on the thread that runs it.
 */
class SavingsGoalLoader(
    private val dao: SavingsGoalDao,
    private val callback: LoadCallback
) : Runnable {

    interface LoadCallback {
        fun onLoaded(goals: List<SavingsGoal>?)
    }

    override fun run() {
        callback.onLoaded(dao.loadAll())
    }
}
