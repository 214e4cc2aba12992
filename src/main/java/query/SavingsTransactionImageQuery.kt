/*
 * Fetches the images attached to one savings transaction, matched by transaction id, and passes
 * them to the callback on the thread that runs it. Unlike the other queries, there is no null
 * guard, because the id is a non-null Long.
 */
package query

import android.content.Context
import app.db.finance.SavingsTransactionImage
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.SavingsTransactionImageDao

class SavingsTransactionImageQuery
    (
        private val context: Context,
        private val transactionId: Long,
        private val callback: SavingsTransactionImageCallback
) : Runnable {

    interface SavingsTransactionImageCallback {
        fun onImagesLoaded(images: List<SavingsTransactionImage>)
    }

    override fun run() {
        val ams = context.applicationContext as ApplicationContext
        val dao = ams.savingsTransactionImageDao
        val qb = dao.queryBuilder()
        qb.where(SavingsTransactionImageDao.Properties.TransactionId.eq(transactionId))
        val images = qb.list()
        callback.onImagesLoaded(images)
    }
}
