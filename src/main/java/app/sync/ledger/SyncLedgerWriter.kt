/*
 * Records pending create, update and delete operations for one kind of entity in the shared
 * synchronization ledger, and declares the upload, download, delete-push, reset, device-id and
 * advice steps each subclass supplies. Every record method follows one path: read the device id
 * from app preferences, build a SyncLedgerEntry stamped with the current time and objectType,
 * count matching ledger rows through the DAO, and insert only when that count is zero. Long-id
 * methods match on processed flag, objectType, operation and id; the String-id create and delete
 * match on operation and id only.
 */
package app.sync.ledger

import android.content.Context
import sync.SyncLedgerEntry
import app.data.source.DataSourceProvider
import retrofit2.Callback
import dates.DateFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao

/**
 * Abstract base for per-entity sync ledger writers.
 *
 * Each concrete subclass is identified by [objectType], which is stored with the ops it
 * records in the shared synchronization ledger.
 *
 * This base class provides:
 * - [recordCreate] / [recordUpdate] / [recordDelete] — append ops to the shared ledger
 * - [recordCreateForObject] / [recordUpdateForObject] / [recordDeleteForObject] — overloads for String entity IDs
 *
 * An op is only inserted when no matching op is already in the ledger.
 */
abstract class SyncLedgerWriter<E, R>(
    val objectType: String,
    val retrofitService: DataSourceProvider
) {

    companion object {
        /**
         * Sets processed on the given entry in place and returns that same instance; nothing is
         * written to the DAO here, so the ledger queries see the change only once the caller
         * stores the entry.
         */
        @JvmStatic
        fun markProcessed(ledger: SyncLedgerEntry): SyncLedgerEntry {
            ledger.processed = true
            return ledger
        }

    }

    abstract fun uploadOperations(
        ledger: List<SyncLedgerEntry>,
        context: ApplicationContext,
        deviceId: String,
    )

    abstract fun downloadRemote(context: Context)

    abstract fun pushLocalDeletes(context: Context)

    abstract fun resetSync(context: Context)


    abstract fun fetchDeviceIds(
        context: Context
    ): Callback<ApiResponse<List<MultiDeviceIDWrapper>>>

    abstract fun fetchSyncAdvice(
        operation: SyncLedgerEntry,
        context: Context,
        deviceId: String
    ): Callback<ApiResponse<SyncClientAdvice>>

    abstract fun fetchActiveDeviceIds(
        context: Context
    ): Callback<ApiResponse<List<MultiDeviceIDWrapper>>>

    /**
     * Appends a create op for objectId unless an unprocessed create op of this objectType for that
     * id is already in the ledger.
     */
    fun recordCreate(
        objectId: Long,
        context: Context
    ) {
        // Both the cast and the DAO go through the application object, so an Activity or any other
        // Context of this app works as the argument.
        val application = context.applicationContext as ApplicationContext
        val preferences =
            context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        // When no device id has been stored, the literal "empty-id" goes into the entry instead.
        val deviceId = preferences.getString("analytics.device.id", "empty-id")
        val dao = application.synchronizationLedgerDao
        // The second timestamp uses a fixed pattern with Locale.ENGLISH, so its digits stay ASCII
        // whatever the device locale; it is in the device's default time zone.
        val ledger =
            SyncLedgerEntry(
                DateFormatter.now(), deviceId,
                objectId,
                "create_ops", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(
                    Date()
                ), objectType
            )
        // All where clauses on one query builder are ANDed, so a row counts only if it meets every
        // condition.
        val queryBuilder = dao.queryBuilder()

        // Only an unprocessed create for this objectType and id blocks a new one.
        queryBuilder.where(SynchronizationLedgerDao.Properties.Processed.eq(false))
        queryBuilder.where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
        queryBuilder.where(SynchronizationLedgerDao.Properties.Operation.eq("create_ops"))
        queryBuilder.where(
            SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(
                objectId
            )
        )
        // Example: creating id 42 twice before the first op is processed finds count 1 the second
        // time and inserts nothing; after that row is stored as processed, a later create for 42
        // adds a new row.
        if (queryBuilder.count() <= 0) dao.insertOrReplace(ledger)
    }

    /**
     * String-id form of recordCreate; with no processed or objectType condition, any create op
     * already in the ledger for this id, even a processed one or one of another objectType, blocks
     * the insert.
     */
    fun recordCreateForObject(
        context: Context,
        objectId: String
    ) {
        val application = context.applicationContext as ApplicationContext
        val preferences =
            context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val deviceId = preferences.getString("analytics.device.id", "empty-id")
        val dao = application.synchronizationLedgerDao
        val ledger =
            SyncLedgerEntry(
                DateFormatter.now(), deviceId,
                objectId,
                "create_ops", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(
                    Date()
                ), objectType
            )
        val queryBuilder = dao.queryBuilder()

        queryBuilder.where(SynchronizationLedgerDao.Properties.Operation.eq("create_ops"))
        queryBuilder.where(
            SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(
                objectId
            )
        )
        if (queryBuilder.count() <= 0) dao.insertOrReplace(ledger)
    }

    /**
     * Appends a delete op unless an unprocessed delete op of this objectType for that id is already
     * in the ledger.
     */
    fun recordDelete(
        objectId: Long,
        context: Context
    ) {
        val application = context.applicationContext as ApplicationContext
        val preferences =
            context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val deviceId = preferences.getString("analytics.device.id", "empty-id")
        val dao = application.synchronizationLedgerDao
        // Same steps as recordCreate with operation "delete_ops"; a pending create for the same id
        // does not block the delete, so both ops can be pending together.
        val ledger =
            SyncLedgerEntry(
                DateFormatter.now(), deviceId,
                objectId,
                "delete_ops", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(
                    Date()
                ), objectType
            )
        val queryBuilder = dao.queryBuilder()

        // Like creates, only an unprocessed delete for this objectType and id blocks a new one.
        queryBuilder.where(SynchronizationLedgerDao.Properties.Processed.eq(false))
        queryBuilder.where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
        queryBuilder.where(SynchronizationLedgerDao.Properties.Operation.eq("delete_ops"))
        queryBuilder.where(
            SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(
                objectId
            )
        )
        // Example: deleting id 7 while an unprocessed delete for 7 of this objectType exists
        // inserts nothing, while id 7 under another objectType still gets its own row.
        if (queryBuilder.count() <= 0) dao.insertOrReplace(ledger)
    }

    /**
     * String-id form of recordDelete, matched by operation and id alone.
     */
    fun recordDeleteForObject(
        context: Context,
        objectId: String
    ) {
        val application = context.applicationContext as ApplicationContext
        val preferences =
            context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val deviceId = preferences.getString("analytics.device.id", "empty-id")
        val dao = application.synchronizationLedgerDao
        val ledger =
            SyncLedgerEntry(
                DateFormatter.now(), deviceId,
                objectId,
                "delete_ops", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(
                    Date()
                ), objectType
            )
        val queryBuilder = dao.queryBuilder()

        // A processed delete for this String id suppresses a new one here, unlike in recordDelete.
        queryBuilder.where(SynchronizationLedgerDao.Properties.Operation.eq("delete_ops"))
        queryBuilder.where(
            SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(
                objectId
            )
        )
        if (queryBuilder.count() <= 0) dao.insertOrReplace(ledger)
    }

    /**
     * Coalesces edits: while an unprocessed update op for this objectType and id is pending,
     * further updates add no row, so repeated edits before an upload leave one op carrying the
     * timestamps of the first edit.
     */
    fun recordUpdate(
        objectId: Long,
        context: Context
    ) {
        val application = context.applicationContext as ApplicationContext
        val preferences =
            context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val deviceId = preferences.getString("analytics.device.id", "empty-id")
        val dao = application.synchronizationLedgerDao
        val ledger =
            SyncLedgerEntry(
                DateFormatter.now(), deviceId,
                objectId,
                "update_ops", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(
                    Date()
                ), objectType
            )
        val queryBuilder = dao.queryBuilder()

        queryBuilder.where(SynchronizationLedgerDao.Properties.Processed.eq(false))
        queryBuilder.where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
        queryBuilder.where(
            SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(
                objectId
            )
        )
        // The operation condition comes last here, unlike in recordCreate, but because conditions
        // are ANDed the order does not change which rows match.
        queryBuilder.where(SynchronizationLedgerDao.Properties.Operation.eq("update_ops"))
        if (queryBuilder.count() <= 0) dao.insertOrReplace(ledger)
    }

    /**
     * Unlike the String-id create and delete, this form keeps the processed and objectType
     * conditions, so it coalesces updates the same way recordUpdate does.
     */
    fun recordUpdateForObject(
        context: Context,
        objectId: String
    ) {
        val application = context.applicationContext as ApplicationContext
        val preferences =
            context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val deviceId = preferences.getString("analytics.device.id", "empty-id")
        val dao = application.synchronizationLedgerDao
        val ledger =
            SyncLedgerEntry(
                DateFormatter.now(), deviceId,
                objectId,
                "update_ops", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(
                    Date()
                ), objectType
            )
        val queryBuilder = dao.queryBuilder()

        queryBuilder.where(SynchronizationLedgerDao.Properties.Processed.eq(false))
        queryBuilder.where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
        queryBuilder.where(
            SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(
                objectId
            )
        )
        queryBuilder.where(SynchronizationLedgerDao.Properties.Operation.eq("update_ops"))
        if (queryBuilder.count() <= 0) dao.insertOrReplace(ledger)
    }
}
