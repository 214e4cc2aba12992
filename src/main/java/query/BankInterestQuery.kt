/*
 * Loads every BankInterestEarned row for one savings goal and passes the list to the callback on
 * whichever thread runs this Runnable. When the goal id is null it returns without calling the
 * callback.
 */
package query

import android.content.Context
import app.db.finance.BankInterestEarned
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.BankInterestEarnedDao

class BankInterestQuery
    (
        private val context: Context,
        private val savingsGoalId: String?,
        private val callback: BankInterestCallback
) : Runnable {

    interface BankInterestCallback {
        fun onInterestsLoaded(interests: List<@JvmWildcard BankInterestEarned>)
    }

    override fun run() {
        if (savingsGoalId == null) return

        val application = context.applicationContext as ApplicationContext
        // The DAO is cached on the application the first time it is needed, taken from the shared
        // DaoSession.
        if (application.bankInterestEarnedDao == null) {
            application.bankInterestEarnedDao = application.daoSession!!.bankInterestEarnedDao
        }
        val dao = application.bankInterestEarnedDao!!
        val qb = dao.queryBuilder()
        qb.where(BankInterestEarnedDao.Properties.SavingsGoalId.eq(savingsGoalId))
        val interestEarnedList = qb.list()
        callback.onInterestsLoaded(interestEarnedList)
    }
}
