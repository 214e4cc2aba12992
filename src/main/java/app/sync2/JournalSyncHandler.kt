/*
 * Keeps local journal entries and the server's copies in step through a ledger-driven writer bound
 * to the "Journal_obj_type" object type. Each network path finds the signed-in user from the uuid
 * stored in shared preferences under "pre_user_uuid" and builds a WellnessSync client from that
 * user's email and password. It then sends a Retrofit call whose callback writes results into the
 * journal and ledger DAOs reached through the ApplicationContext. Server advice steers the flow: a
 * download-override advice pulls one record, an update advice re-uploads it, and upload replies
 * may delete local rows. Ledger rows are marked processed only after a successful response, so
 * rows whose calls failed stay pending for a later pass.
 */
package app.sync2

import android.content.Context
import app.api.WellnessSync
import app.db.journal.JournalEntry
import kotlin.random.Random
import app.sync.ledger.SyncLedgerWriter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.api.data.sync.wellness.JournalResource
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sync.SyncLedgerEntry

/**
 * Sync ledger handler for Journal entries.
 *
 * Syncs Journal entries to and from the server.
 */
class JournalSyncHandler(wellnessSync: WellnessSync) :
    SyncLedgerWriter<JournalEntry, JournalResource>("Journal_obj_type", wellnessSync) {

    /**
     * Used as the ObjectType filter in ledger queries and to pick ops in uploadOperations; it
     * repeats the string passed to the superclass constructor, so both must change together.
     */
    val journalObjectType: String = "Journal_obj_type"

    /**
     * Builds a callback that, for each wrapper the server returns, deletes the local journal row
     * with that androidId; -1 marks a wrapper with no local id and is skipped. Failures and
     * unsuccessful or empty responses change nothing.
     */
    override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {}
            override fun onResponse(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>) {
                if (!response.isSuccessful) return
                val deviceIds = response.body() ?: return
                // Remove the local entries whose ids the server reports
                deviceIds.data?.forEach { wrappers ->
                    var ctx = context.applicationContext as ApplicationContext
                    val androidId = wrappers.androidId
                    if (androidId != -1L) {
                        // A row already gone locally loads as null and is skipped, so repeated ids
                        // do no harm.
                        var entry = ctx.journalDao.load(androidId)
                        if (entry != null) {
                           ctx.journalDao.delete(entry)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a callback that pulls each server-listed entry with a real local id, one request per
     * id, through pullJournalRecord. Passing null as the ledger entry means these pulls mark no
     * ledger row processed.
     */
    override fun fetchActiveDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {}
            override fun onResponse(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>) {
                if (response.isSuccessful) {
                    val data = response.body()?.data
                    if (data != null) {
                        // Download every entry the server knows by a local id
                        for (wrapper in data) {
                            val androidId = wrapper.androidId
                            if (androidId != -1L) {
                                pullJournalRecord(androidId, context, null)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a callback that acts on the server's advice for one ledger entry, matching the
     * operation name case-insensitively. "download_remote_resource_override_local" replaces the
     * local row with the server copy and marks the entry processed inside pullJournalRecord.
     * "upload_resource_as_update_op" sends the local row as an update. Any other proposed
     * operation leaves the entry unprocessed.
     */
    override fun fetchSyncAdvice(entry: SyncLedgerEntry, context: Context, type: String): Callback<ApiResponse<SyncClientAdvice>> {
        return object : Callback<ApiResponse<SyncClientAdvice>> {
            override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {}
            override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>, response: Response<ApiResponse<SyncClientAdvice>>) {
                if (!response.isSuccessful) return
                val advice = response.body()?.data ?: return
                if (advice.proposedOperation.equals("download_remote_resource_override_local", ignoreCase = true)) {
                    pullJournalRecord(advice.objectAndroidId, context, entry)
                } else if (advice.proposedOperation.equals("upload_resource_as_update_op", ignoreCase = true)) {
                    val objectAndroidId: Long = advice.objectAndroidId
                    // Marks the captured ledger entry processed only after the update call
                    // succeeds, saving it with insertOrReplace.
                    val updateCallback = object : Callback<ApiResponse<SyncClientAdvice>> {
                        override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {}
                        override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>, response: Response<ApiResponse<SyncClientAdvice>>) {
                            if (response.isSuccessful) {
                                val ctx = context.applicationContext as ApplicationContext
                                entry.processed = true
                                ctx.synchronizationLedgerDao.insertOrReplace(entry)
                            }
                        }
                    }
                    val ctx = context.applicationContext as ApplicationContext
                    val user = ctx.userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null))
                    // The update is sent only while the local journal row still exists; otherwise
                    // the entry stays unprocessed.
                    val entity = ctx.journalDao.load(objectAndroidId)
                    if (entity != null) {
                        val resource = ResourceConverter.toJournalResource(entity, user)
                        WellnessSync(user.email, user.password).wellnessService
                            .updateJournal(resource).enqueue(updateCallback)
                    }
                }
            }
        }
    }

    /**
     * Sends each unprocessed journal "delete_ops" ledger entry to the server with a blocking
     * execute() call per entry, so it must run off the main thread. Returns early without a stored
     * user or when that user has no email.
     */
    override fun pushLocalDeletes(context: Context) {
        val ctx = context.applicationContext as ApplicationContext
        val syncLedgerDao = ctx.synchronizationLedgerDao
        val user = ctx.userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null))
        if (user == null) {
            return
        }
        if (user.email == null) {
            return
        }
        // Successive where calls on greenDAO's query builder are ANDed, so only rows that are
        // unprocessed, of the journal type and delete operations are listed.
        val queryBuilder = syncLedgerDao.queryBuilder()
        queryBuilder.where(SynchronizationLedgerDao.Properties.Processed.eq(false))
        queryBuilder.where(SynchronizationLedgerDao.Properties.ObjectType.eq(journalObjectType))
        queryBuilder.where(SynchronizationLedgerDao.Properties.Operation.eq("delete_ops"))
        val list = queryBuilder.list()
        list.forEach { synchronizationLedgerEntry ->
            val objectAndroidId = synchronizationLedgerEntry.objectAndroidId

            var deleteUser = (context as ApplicationContext).userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null))

            val response = WellnessSync(deleteUser.email, deleteUser.password)
                .wellnessService.deleteJournal(objectAndroidId).execute()

            // An unsuccessful response leaves the entry unprocessed, so the next call to this
            // method picks it up again.
            if (response.isSuccessful) {
                synchronizationLedgerEntry.processed = true
                syncLedgerDao.insertOrReplace(synchronizationLedgerEntry)
            }
        }
    }

    /**
     * Creates a ledger record through the superclass recordCreate for each local journal entry
     * that has no journal-type ledger row yet. Entries already in the ledger are left alone,
     * whatever their operation or processed flag. Example: local ids 1, 2 and 3 with a ledger row
     * only for 2 give recordCreate calls for 1 and 3.
     */
    override fun resetSync(context: Context) {
        var entries = (context.applicationContext as ApplicationContext).journalDao.queryBuilder().list()
        var stream = entries.map { it.id }.toList()

        val ctx = context.applicationContext as ApplicationContext
        var idList = mutableListOf<Long>()
        // Collect the entries that have no ledger record yet
        stream.forEach {
            // One count query runs per local entry, so cost grows with the size of the journal.
            var localOps = ctx.synchronizationLedgerDao.queryBuilder()
            localOps.where(SynchronizationLedgerDao.Properties.ObjectType.eq(journalObjectType))
            localOps.where(SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(it))
            var response = localOps.count()
            if (response < 1L) {
                idList.add(it)
            }
        }
        // All ids are collected before any recordCreate runs, so the new ledger rows cannot change
        // the counts above.
        idList.toList().forEach {
            super.recordCreate(it, context)
        }
    }

    /**
     * Downloads one journal by its local id and stores it with insertOrReplace, overwriting any
     * local row with the same id. When a ledger entry is given, it is marked processed after the
     * write. objectId must be a Long or the cast throws ClassCastException.
     */
    fun pullJournalRecord(objectId: Any, context: Context, entry: SyncLedgerEntry?) {
        // Fetch the full journal entry from the server
        val androidId = objectId as Long
        val callback = object : Callback<ApiResponse<JournalResource>> {
            override fun onResponse(call: Call<ApiResponse<JournalResource>>, response: Response<ApiResponse<JournalResource>>) {
                if (!response.isSuccessful) {
                    return
                }

                val data = response.body() ?: return
                val journalEntry: JournalResource = data.data ?: return
                val entity = ResourceConverter.toJournalEntity(journalEntry)
                val updateSystemState = context.applicationContext as ApplicationContext
                updateSystemState.journalDao.insertOrReplace(entity)

                if (entry != null) {
                    entry.processed = true
                    updateSystemState.synchronizationLedgerDao.insertOrReplace(entry)
                }
            }

            override fun onFailure(call: Call<ApiResponse<JournalResource>>, t: Throwable) {}
        }
        // Without a user row for the stored uuid no request is sent and the callback never runs.
        var user = (context as ApplicationContext).userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)) ?: return

        WellnessSync(user.email, user.password)
            .wellnessService.getJournalByAndroidId(androidId).enqueue(callback)
    }

    /**
     * Requests all journals for the stored user and splits the reply. Resources with a local id
     * are inserted only where no local row has that id, so existing local copies are kept.
     * Resources with androidId -1 get a random local id, are saved locally and uploaded back, and
     * SyncAdviceCallback handles the reply.
     */
    override fun downloadRemote(context: Context) {
        val callback = object : Callback<ApiResponse<List<JournalResource>>> {
            override fun onResponse(call: Call<ApiResponse<List<JournalResource>>>, response: Response<ApiResponse<List<JournalResource>>>) {
                if (!response.isSuccessful) {
                    return
                }
                val data = response.body() ?: return
                val resources: List<JournalResource> = data.data ?: return
                // Example: a reply with androidIds 5, -1 and 9, where 9 exists locally, gives
                // serverEntities 5 and 9 and pending only 5. The -1 resource is copied with a
                // random id, saved and uploaded.
                val serverEntities = ResourceConverter.toJournalEntities(resources.filter { it.androidId != -1L })

                // Server entries without a local id get a new random one and are uploaded again
                val withoutLocalId = resources.filter {
                    it.androidId == -1L
                }.toList()
                val immutableList: List<JournalResource> = withoutLocalId.map {
                    it.copy(androidId = Random.nextLong())
                }.toList()
                val uploadsList = ResourceConverter.toJournalEntities(immutableList)
                saveJournalEntities(context, uploadsList)

                val ctx = context as ApplicationContext
                val journalDao = ctx.journalDao
                var pending: List<JournalEntry> = emptyList()
                // The existence checks run in one transaction; the inserts follow in a separate
                // transaction inside saveJournalEntities.
                ctx.daoSession!!.runInTx {
                    pending = serverEntities.filter { journalDao.load(it.id) == null }
                }
                saveJournalEntities(context, pending)

                val apply1 = context.applicationContext as ApplicationContext
                var idd = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)
                if (idd != null) {
                    val user = apply1.userDao.load(idd)
                    if (user != null) {
                        val service = WellnessSync(user.email, user.password).wellnessService
                        // No upload is sent when every resource already had a local id.
                        if (immutableList.isNotEmpty()) {
                            var uuid: String = user.uuid
                            service.uploadJournals(immutableList, uuid).enqueue(SyncAdviceCallback(apply1))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponse<List<JournalResource>>>, t: Throwable) {}
        }
        val pendingOperation = (context as ApplicationContext).userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null))
        var id = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)
        // With no stored user uuid or user row, no request is made and nothing is downloaded.
        if (id != null && pendingOperation != null) {
            WellnessSync(pendingOperation.email, pendingOperation.password).wellnessService.getJournalsForUser(id).enqueue(callback)
        }
    }

    /**
     * Writes all records in a single transaction through insertOrReplaceInTx, replacing rows with
     * matching ids; an empty list writes nothing. daoSession must be set or the !! throws.
     */
    fun saveJournalEntities(context: Context, records: List<JournalEntry>) {
        val ctx = context.applicationContext as ApplicationContext
        var mSession = ctx.journalDao
        val session = ctx.daoSession!!
        session.runInTx {
            mSession.insertOrReplaceInTx(records)
        }
    }

    /**
     * Uploads the local rows behind the journal-type ledger entries in ops, skipping entries whose
     * row no longer exists, then applies the server's advice. Returns without sending when there
     * is no stored uuid or user row.
     */
    override fun uploadOperations(ops: List<SyncLedgerEntry>, context: ApplicationContext, type: String) {
        val userUuid = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)
            ?: return

        val user = context.userDao.load(userUuid) ?: return

        var journals = ops.asSequence()
            .filter { it.objectType == journalObjectType }
            .mapNotNull { entry -> context.journalDao.load(entry.objectAndroidId) }
            .map { entity -> ResourceConverter.toJournalResource(entity, user) }
            .toList()
        WellnessSync(user.email, user.password).wellnessService.uploadJournals(journals, user.uuid).enqueue(object : Callback<ApiResponse<List<SyncClientAdvice>>> {
            override fun onResponse(call: Call<ApiResponse<List<SyncClientAdvice>>>, response: Response<ApiResponse<List<SyncClientAdvice>>>) {
                if (!response.isSuccessful) {
                    return
                }
                val data = response.body() ?: return
                val advices = data.data ?: return

                // "delete_local" advice removes the matching local row; other advice kinds are not
                // acted on here.
                advices.forEach {
                    if (it.proposedOperation.equals("delete_local", ignoreCase = true)) {
                        var id: Long = it.objectAndroidId
                        var item = context.journalDao.load(id)
                        if (item != null) {
                            context.journalDao.delete(item)
                        }
                    }
                }

                // After a successful reply each entry in ops is marked processed and saved,
                // including entries of other types and entries whose local row was missing from
                // the upload.
                var processed = ops.map {
                    markProcessed(it)
                    it
                }
                for (entry in processed) {
                    context.synchronizationLedgerDao.insertOrReplace(entry)
                }
            }

            override fun onFailure(call: Call<ApiResponse<List<SyncClientAdvice>>>, t: Throwable) {}
        })
    }
}
