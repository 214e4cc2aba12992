/*
 * Loads every attachment row whose FinanceEntryId equals the given entry id. It passes the list,
 * which may be empty, to AttachmentsCallback on the thread that runs the task.
 */
package finance.loaders

import android.content.Context
import app.db.finance.FinanceEntryAttachment
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryAttachmentDao

class LoadAttachmentsTask(
    private val context: Context, private val entryId: Long,
    private val callback: AttachmentsCallback
) : Runnable {


    override fun run() {
        val queryBuilder =
            (context.applicationContext as ApplicationContext).financeEntryAttachmentDao.queryBuilder()
        // This is the only condition and no ordering is set, so rows come back in the DAO's
        // default order.
        queryBuilder.where(FinanceEntryAttachmentDao.Properties.FinanceEntryId.eq(entryId))
        val attachmentList = queryBuilder.list()
        callback.onAttachmentsLoaded(attachmentList)
    }


    interface AttachmentsCallback {
        fun onAttachmentsLoaded(entryAttachments: List<FinanceEntryAttachment>)
    }
}
