/*
 * Keeps the local lending account table and the server in step, as one object type of a
 * ledger-driven sync writer. downloadRemote pulls the server list, gives id-less resources a fresh
 * UUID, inserts records not yet stored locally and pushes the reassigned ones back.
 * uploadOperations sends pending ledger entries and lets AdviceCallback apply delete advice and
 * mark them processed. Server advice can trigger a single-record download (DownloadCallback) or a
 * re-upload (ResourceUpdateCallback), and device-id lists either purge or fetch local records.
 * Each network path first resolves the signed-in user from the "pre_user_uuid" preference and
 * builds a FinanceSync client from that user's email and password.
 */
package app.finance.sync

import android.content.Context

import app.api.FinanceSync
import sync.SyncLedgerEntry
import app.db.finance.LendingAccount
import app.sync.ledger.SyncLedgerWriter

import java.util.UUID

import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.finance.LendingAccountResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The "lending_account_obj" string passed to the base class is the objectType that
 * uploadOperations, pushLocalDeletes and resetSync match ledger entries against.
 */
class LendingAccountSync(api: FinanceSync) : SyncLedgerWriter<LendingAccount, LendingAccountResource>(
    "lending_account_obj",
    api
) {


    /**
     * The call returns as soon as the list request is enqueued; all storing and uploading happen
     * later in the response callback.
     */
    override fun downloadRemote(context: Context) {
        // This cast needs the passed context to be the ApplicationContext object itself, whereas
        // later code reaches it through applicationContext.
        val appContext = context as ApplicationContext
        val preferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val user = appContext.userDao.load(preferences.getString("pre_user_uuid", null)) ?: return
        // Without a stored user uuid or its user row there is no account to sync against, so
        // nothing is downloaded.
        preferences.getString("pre_user_uuid", null) ?: return

        // 1. Download the latest server list to sync local objects
        val getCall = FinanceSync(user.email, user.password).categoryService.listLendingAccounts(user.uuid)

        // onFailure is empty, so a failed request leaves local data untouched and nothing here
        // retries it.
        getCall.enqueue(object : Callback<ApiResponse<List<LendingAccountResource>>> {
            override fun onResponse(call: Call<ApiResponse<List<LendingAccountResource>>>, response: Response<ApiResponse<List<LendingAccountResource>>>) {
                if (!response.isSuccessful) return
                val resources = response.body()?.data ?: return

                // Converted from the full server list, including resources with a blank iosUuid;
                // the id check further down keeps those out of entitiesToSave.
                val converted = ResourceConverter.toLendingAccountEntity(resources)

                // Resources without an id are stored under a fresh UUID and pushed back to the server
                val reassigned = resources
                    .filter { it.iosUuid.isNullOrBlank() }
                    .map { it.copy(iosUuid = UUID.randomUUID().toString()) }
                    .toList()
                // Written before the existence check, so the reassigned records are stored
                // regardless of the filter below.
                storeRecords(context, ResourceConverter.toLendingAccountEntities(reassigned))

                val userDao = appContext.lendingAccountDao
                // A var so the runInTx lambda can assign it; runInTx runs its body on the calling
                // thread before returning, so the list is set when storeRecords reads it.
                var entitiesToSave: List<LendingAccount> = emptyList()
                // daoSession!! throws if the session is null.
                appContext.daoSession!!.runInTx {
                    // Keep only records that do not exist locally yet
                    entitiesToSave = converted.filter { !it.id.isNullOrBlank() && userDao.load(it.id) == null }
                }
                // Example: the server returns A (already local), B (new) and one with a blank id;
                // only B is inserted here, and A's local copy is not overwritten by the server
                // version on this path.
                storeRecords(context, entitiesToSave)

                val app = context.applicationContext as ApplicationContext
                // The user is looked up again inside the callback; if it no longer resolves, the
                // upload is skipped but the records stored above remain.
                val uid = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .getString("pre_user_uuid", null) ?: return
                val userObj = app.userDao.load(uid) ?: return

                // Now upload
                val service = FinanceSync(userObj.email, userObj.password).categoryService
                // The upload is sent only when at least one resource received a new UUID.
                if (reassigned.isNotEmpty()) {
                    service.uploadLendingAccounts(reassigned, userObj.uuid).enqueue(LendingAccountDeleteCallback(app))
                }
            }

            override fun onFailure(call: Call<ApiResponse<List<LendingAccountResource>>>, t: Throwable) {
            }
        })
    }

    /**
     * Sends the current local state of each entry's record rather than the operation itself;
     * entries of other object types in ops are ignored and left unmarked.
     */
    override fun uploadOperations(
        ops: List<SyncLedgerEntry>,
        context: ApplicationContext,
        endpoint: String,
    ) {
        val uuid = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("pre_user_uuid", null) ?: return
        val user = context.userDao.load(uuid) ?: return

        // Filter ops for this specific entity type
        val relevantOps = ops.filter { it.objectType == objectType }

        // Entries whose record no longer exists locally drop out through filterNotNull, so
        // resources can be shorter than relevantOps; an empty list still triggers an upload call.
        val resources = relevantOps
            .map { context.lendingAccountDao.load(it.objectIosUuid) }
            .filterNotNull()
            .map { ResourceConverter.toLendingAccountResource(it, user) }
            .toList()

        // 2. Send to Server
        val call = FinanceSync(user.email, user.password).categoryService.uploadLendingAccounts(resources, user.uuid)
        // On success, AdviceCallback marks every entry of this type as processed, including those
        // whose record no longer exists locally.
        call.enqueue(AdviceCallback(relevantOps, context, this))
    }

    /**
     * Returns a callback instead of making a request. Only two proposed operations are acted on,
     * compared case-insensitively; any other advice, a failed response or a missing body leaves
     * ledgerEntry unprocessed.
     */
    override fun fetchSyncAdvice(
        ledgerEntry: SyncLedgerEntry,
        context: Context,
        endpoint: String,
    ): Callback<ApiResponse<SyncClientAdvice>> {
        return object : Callback<ApiResponse<SyncClientAdvice>> {
            override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>, response: Response<ApiResponse<SyncClientAdvice>>) {
                if (!response.isSuccessful) return
                val advice = response.body()?.data ?: return

                val operation = advice.proposedOperation
                if (operation.equals("download_remote_resource_override_local", ignoreCase = true)) {
                    val targetUuid = advice.objectIosUuid ?: return
                    // On this path ledgerEntry is marked processed by DownloadCallback, only after
                    // the downloaded record is saved.
                    fetchResource(targetUuid, context, ledgerEntry)
                } else if (operation.equals("upload_resource_as_update_op", ignoreCase = true)) {
                    val targetUuid = advice.objectIosUuid ?: return
                    val callback = ResourceUpdateCallback(context, ledgerEntry)
                    val app = context.applicationContext as ApplicationContext
                    val user = app.userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null))

                    val localResource = app.lendingAccountDao.load(targetUuid)
                    // If the record is gone locally, nothing is sent and the ledger entry stays
                    // unprocessed.
                    if (localResource != null) {
                        val resource = ResourceConverter.toLendingAccountResource(localResource, user)
                        FinanceSync(user.email, user.password).categoryService.createLendingAccount(resource).enqueue(callback)
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
            }
        }
    }

    /**
     * objectId is typed Any; anything that is not a String returns without a request. ledgerEntry
     * is null when called for device ids, so nothing is marked then.
     */
    fun fetchResource(
        objectId: Any,
        context: Context,
        ledgerEntry: SyncLedgerEntry?,
    ) {
        val targetId = objectId as? String ?: return
        val user = (context as ApplicationContext).userDao.load(
            context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)
        ) ?: return
        val call = FinanceSync(user.email, user.password).categoryService.getLendingAccount(targetId)

        call.enqueue(DownloadCallback(context, ledgerEntry))
    }

    /**
     * insertOrReplaceInTx replaces rows with the same key inside one transaction, so an exception
     * rolls back the whole list; an empty list writes nothing.
     */
    fun storeRecords(context: Context, records: List<LendingAccount>) {
        val app = context.applicationContext as ApplicationContext
        val dao = app.lendingAccountDao
        app.daoSession!!.runInTx { dao.insertOrReplaceInTx(records) }
    }

    /**
     * The returned callback deletes the local record for each listed id, so whichever request it
     * is attached to decides which records are removed.
     */
    override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return PurgeUnlinkedCallback(context)
    }

    /**
     * The counterpart of fetchDeviceIds: every listed id except the "NO-IOS-ID" marker is
     * downloaded and overwritten locally, one request per id, with no ledger entry to mark.
     */
    override fun fetchActiveDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onResponse(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>) {
                if (!response.isSuccessful) return
                val uuids = response.body()?.data ?: return
                for (wrapper in uuids) {
                    val id = wrapper.iosUuid
                    if (!id.equals("NO-IOS-ID", ignoreCase = true)) {
                        fetchResource(id, context, null)
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {
            }
        }
    }

    /**
     * Unlike the other methods this blocks on each delete request, so it must run off the Android
     * main thread. Deletes go out one at a time in query order, and only entries whose operation
     * is "delete_ops" are picked up.
     */
    override fun pushLocalDeletes(context: Context) {
        val appContext = context.applicationContext as ApplicationContext
        val dao = appContext.synchronizationLedgerDao

        val userUuid = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("pre_user_uuid", null)

        val user = appContext.userDao.load(userUuid) ?: return
        // A user without an email skips the whole delete pass.
        if (user.email == null) return

        // Get all unprocessed DELETE operations for this specific entity type
        val deleteOps = dao.queryBuilder()
            .where(SynchronizationLedgerDao.Properties.Processed.eq(false))
            .where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
            .where(SynchronizationLedgerDao.Properties.Operation.eq("delete_ops"))
            .list()

        for (op in deleteOps) {
            val objectId = op.objectIosUuid
            val opUser = (context as ApplicationContext).userDao.load(
                context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)
            )

            // Synchronous call; the ledger entry is marked only after the server confirms the delete
            val response = FinanceSync(opUser.email, opUser.password).categoryService.deleteLendingAccount(objectId).execute()

            // A non-2xx response leaves the entry unprocessed for the next pass; an exception
            // thrown by execute propagates and stops the remaining deletes.
            if (response.isSuccessful) {
                // Mark as processed so we don't try to delete it again
                op.processed = true
                dao.insertOrReplace(op)
            }
        }
    }

    /**
     * Records a create for every local record that has no ledger entry of this object type.
     * Records with at least one entry are skipped.
     */
    override fun resetSync(context: Context) {
        // Loads every lending account, then runs one count query per id, so the cost grows with
        // the number of local records.
        val entityDao = (context.applicationContext as ApplicationContext).lendingAccountDao
        val allRecords = entityDao.queryBuilder().list()

        val uuids = allRecords
            .map { it.id }
            .toList()

        val app = context.applicationContext as ApplicationContext
        val unsyncedIds = mutableListOf<String>()

        for (record in uuids) {
            val qb = app.synchronizationLedgerDao.queryBuilder()
            qb.where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
            qb.where(SynchronizationLedgerDao.Properties.ObjectIosUuid.eq(record))

            val totalSyncEvents = qb.count()
            // Example: ids X and Y, where X has one update entry of this type and Y has none; only
            // Y gets a create recorded. Entries of any operation or processed state count.
            if (totalSyncEvents < 1) {
                unsyncedIds.add(record)
            }
        }

        val uniqueUnsyncedIds = unsyncedIds.toList()

        for (id in uniqueUnsyncedIds) {
            recordCreateForObject(context, id)
        }
    }

    // --- Helper Classes ---

    class AdviceCallback(
        private val ledgerEntries: List<SyncLedgerEntry>,
        private val context: ApplicationContext,
        private val sync: LendingAccountSync,
    ) : Callback<ApiResponse<List<SyncClientAdvice>>> {
        /**
         * Delete advice is applied first, then every entry passed in is marked whatever advice
         * came back; a failed response or missing body marks nothing, so the entries are sent
         * again next time.
         */
        override fun onResponse(call: Call<ApiResponse<List<SyncClientAdvice>>>, response: Response<ApiResponse<List<SyncClientAdvice>>>) {
            if (!response.isSuccessful) return
            val advices = response.body()?.data ?: return

            for (advice in advices) {
                // Only "delete_local" advice acts here; other proposed operations are ignored.
                if (advice.proposedOperation.equals("delete_local", ignoreCase = true)) {
                    val objectIosUuid = advice.objectIosUuid
                    val localObject = context.lendingAccountDao.load(objectIosUuid)

                    if (localObject != null) {
                        context.lendingAccountDao.delete(localObject)
                    }
                }
            }

            // Entries are marked in one pass and saved in a second, each save its own
            // insertOrReplace rather than one transaction.
            val details = ArrayList<SyncLedgerEntry>(ledgerEntries.size)
            for (entry in ledgerEntries) {
                SyncLedgerWriter.markProcessed(entry)
                details.add(entry)
            }

            for (entry in details) {
                context.synchronizationLedgerDao.insertOrReplace(entry)
            }
        }

        override fun onFailure(call: Call<ApiResponse<List<SyncClientAdvice>>>, t: Throwable) {}
    }

    class DownloadCallback(
        private val context: Context,
        private val ledgerEntry: SyncLedgerEntry?,
    ) : Callback<ApiResponse<LendingAccountResource>> {
        /**
         * Overwrites the local record with the server copy, then marks the entry that asked for
         * the download, if there is one.
         */
        override fun onResponse(call: Call<ApiResponse<LendingAccountResource>>, response: Response<ApiResponse<LendingAccountResource>>) {
            if (!response.isSuccessful) return
            val resource = response.body()?.data ?: return

            val converted = ResourceConverter.toLendingAccountEntity(resource)

            val appContext = context.applicationContext as ApplicationContext
            appContext.lendingAccountDao.insertOrReplace(converted)

            if (ledgerEntry != null) {
                ledgerEntry.processed = true
                appContext.synchronizationLedgerDao.insertOrReplace(ledgerEntry)
            }
        }

        override fun onFailure(call: Call<ApiResponse<LendingAccountResource>>, t: Throwable) {}
    }

    class PurgeUnlinkedCallback(
        private val context: Context,
    ) : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {

        /**
         * Each id is loaded and deleted separately, outside a transaction; ids with no local row
         * are ignored.
         */
        override fun onResponse(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>) {
            if (!response.isSuccessful) return
            val response = response.body()?.data ?: return

            for (record in response) {
                val app = context.applicationContext as ApplicationContext
                val targetUuid = record.iosUuid

                // Entries carrying the "NO-IOS-ID" marker are skipped. Every other id deletes its
                // local record.
                if (!targetUuid.equals("NO-IOS-ID", ignoreCase = true)) {
                    val local = app.lendingAccountDao.load(targetUuid)
                    if (local != null) {
                        app.lendingAccountDao.delete(local)
                    }
                }
            }
        }

        override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {}
    }

    class ResourceUpdateCallback(
        private val context: Context,
        private val ledgerEntry: SyncLedgerEntry,
    ) : Callback<ApiResponse<SyncClientAdvice>> {
        /**
         * Marks the entry on any 2xx response without reading the body; a failed response leaves
         * it for a later retry.
         */
        override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>, response: Response<ApiResponse<SyncClientAdvice>>) {
            if (!response.isSuccessful) return
            val app = context.applicationContext as ApplicationContext
            ledgerEntry.processed = true
            app.synchronizationLedgerDao.insertOrReplace(ledgerEntry)
        }

        override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {}
    }
}
