/*
 * A Runnable that queries the stored credit images whose AccountId equals accountId and passes the
 * resulting list to the callback on whatever thread runs it.
 */
package app.finance.loaders

import android.content.Context
import app.db.finance.CreditImage
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.CreditImageDao

class CreditImageLoader(
    context: ApplicationContext,
    @JvmField val accountId: String?,
    @JvmField val callback: ImagesCallback
) : Runnable {

    @JvmField
    val context: Context = context

    override fun run() {
        // A null accountId ends the run without calling the callback, so a caller waiting on it
        // never hears back.
        if (accountId == null) return

        val images = (context.applicationContext as ApplicationContext).creditImageDao.queryBuilder()
            .where(CreditImageDao.Properties.AccountId.eq(accountId))
            .list()
        callback.onImagesLoaded(images)
    }

    interface ImagesCallback {
        fun onImagesLoaded(images: List<@JvmWildcard CreditImage>)
    }
}
