/*
 * Keeps the local savings-transaction table in step with a remote finance service, using Retrofit
 * calls and a sync ledger of entries. Each network method reads the user uuid from shared
 * preferences and loads that user's row. It then builds a FinanceSync client from the user's email
 * and password and enqueues a request. The response callbacks write into the savings-transaction
 * DAO and set processed on ledger entries from their success paths, so a failed call leaves local
 * state as it was. downloadResourceById and saveRecords are shared helpers for the advice
 * callback, the device-id callback and the full download. pushLocalDeletes is the one method that
 * blocks on its requests instead of enqueuing them.
 */
package app.finance.sync

import android.content.Context
import android.content.SharedPreferences
import app.api.FinanceSync
import app.db.finance.SavingsTransaction
import kotlin.random.Random
import sync.SyncLedgerEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.finance.SavingsTransactionResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao
import org.greenrobot.greendao.AbstractDao
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.sync.ledger.SyncLedgerWriter

/**
 * Passes the object type string "Savings_Transaction_obj" and financeSync to the ledger-writer
 * base. The objectType checks below select ledger entries of this kind.
 */
class SavingsTransactionSync(financeSync: FinanceSync) : SyncLedgerWriter<SavingsTransaction, SavingsTransactionResource>("Savings_Transaction_obj",financeSync) {

    /**
     * Merges the user's whole remote list into the local table. The callback is built first and is
     * only enqueued at the end, once a user is found.
     */
    override fun downloadRemote(context: Context) {

        val call: Callback<ApiResponse<List<SavingsTransactionResource>>> = object : Callback<ApiResponse<List<SavingsTransactionResource>>> {
            override fun onResponse(call: Call<ApiResponse<List<SavingsTransactionResource>>>, response: Response<ApiResponse<List<SavingsTransactionResource>>>) {
                // An HTTP error, a missing body or missing data all end the merge with nothing
                // written.
                if (!response.isSuccessful) return
                val body = response.body() ?: return
                val remoteResources = body.data ?: return
                // Converts every remote resource, including those whose androidId is -1, for the
                // filter in the transaction below.
                val entities = ResourceConverter.toSavingsTransactionEntities(remoteResources)
                // Remote records without a local id get a random one before they are stored and sent back
                val unsyncedRemote = remoteResources.filter { it.androidId == -1L }.toList()
                // Example: three remote items with androidIds -1, -1 and 42 give two copies, each
                // with a fresh random long, while item 42 stays out of this list.
                val remoteWithIds = unsyncedRemote.map { it.copy(androidId = Random.nextLong()) }.toList()
                val remoteEntities = ResourceConverter.toSavingsTransactionEntities(remoteWithIds)
                // Stores the newly numbered records locally before they are uploaded at the end of
                // the callback.
                this@SavingsTransactionSync.saveRecords(context, remoteEntities)

                val ap = context as ApplicationContext
                val dao = ap.savingsGoalTransactionDao
                var net: List<SavingsTransaction> = emptyList()
                // The existence checks run inside one DAO-session transaction, and net is filled
                // there for use after it.
                ap.daoSession!!.runInTx {
                    // Keep the remote records that have a local id and are not stored locally yet
                    net = entities.filter { it.id != -1L && dao.load(it.id) == null }
                }
                this@SavingsTransactionSync.saveRecords(context, net)

                val ap2 = context.applicationContext as ApplicationContext
                val uploadUserId = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("pre_user_uuid", null)
                if (uploadUserId != null) {
                    val uploadUser = ap2.userDao.load(uploadUserId)
                    if (uploadUser != null) {
                        val service = FinanceSync(uploadUser.email, uploadUser.password).syncStatusService
                        if (remoteWithIds.isNotEmpty()) {
                            // The upload is skipped when no remote record needed an id. Its reply
                            // goes to SavingsTransactionDeleteCallback built with the application
                            // context.
                            service.uploadSavingsTransactions(remoteWithIds, uploadUser.uuid).enqueue(SavingsTransactionDeleteCallback(ap2))
                        }
                    }
                }
                return
            }

            override fun onFailure(call: Call<ApiResponse<List<SavingsTransactionResource>>>, t: Throwable) {
            }
        }

        // Casts the context itself rather than its applicationContext, so the caller must pass the
        // application object, or this throws ClassCastException.
        val app = context as ApplicationContext
        val sp: SharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", 0)
        val userId = sp.getString("pre_user_uuid", null)
        val daoUser = app.userDao
        val user = daoUser.load(userId)

        val sp2: SharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", 0)
        val userId2 = sp2.getString("pre_user_uuid", null)
        // The listing is requested only when a user id is stored in preferences and its user row exists.
        if (userId2 != null && user != null) {
            val sync = FinanceSync(user.email, user.password)
            val service = sync.syncStatusService
            val call2 = service.listSavingsTransactions(userId2)
            // enqueue returns at once, and the merge above runs later in the callback.
            call2.enqueue(call)
        }

    }

    /**
     * Uploads the current state of the records named by the ledger entries, then applies the
     * server's advice and marks those entries processed.
     */
    override fun uploadOperations(list: List<SyncLedgerEntry>, context: ApplicationContext, tag: String) {
        val sp: SharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", 0)
        val userId = sp.getString("pre_user_uuid", null)
        if (userId == null) return
        val daoUser = context.userDao
        val user = daoUser.load(userId)
        if (user == null) return
        // Entries of other object types are skipped, and ids with no local row are dropped.
        // Example: three entries, one of another type and one whose row was deleted, yield one
        // resource.
        val resources = list.asSequence()
            .filter { it.objectType == objectType }
            .map { reco -> context.savingsGoalTransactionDao.load(reco.objectAndroidId) }
            .filter { it != null }
            .map<SavingsTransaction, SavingsTransactionResource> { ps -> ResourceConverter.toSavingsTransactionResource(ps,user) }
            .toList()
        // The request is sent even when the resource list is empty.
        val call2 = FinanceSync(user.email,user.password).syncStatusService.uploadSavingsTransactions(resources,user.uuid)
        call2.enqueue(object : Callback<ApiResponse<List<SyncClientAdvice>>> {
            override fun onResponse(call: Call<ApiResponse<List<SyncClientAdvice>>>, response: Response<ApiResponse<List<SyncClientAdvice>>>) {
                if (!response.isSuccessful) return
                val clientAdvice: ApiResponse<List<SyncClientAdvice>> = response.body() ?: return
                if (!clientAdvice.isSuccess) return
                val advice = clientAdvice.data ?: return
                for (adv in advice) {
                    // Only "delete_local" advice is acted on, with case ignored; any other
                    // proposed operation leaves the local row alone.
                    if (adv.proposedOperation.equals("delete_local", ignoreCase = true)) {
                        val androidId = adv.objectAndroidId
                        val ps = context.savingsGoalTransactionDao.load(androidId)
                        if (ps != null) {
                            context.savingsGoalTransactionDao.delete(ps)
                        }
                    }
                }

                // Every entry of this object type is marked processed, including those whose
                // record was missing. This only happens after a successful
                // response with isSuccess set.
                val entries = list.filter { it.objectType == objectType }.map { r -> markProcessed(r); r }
                // insertOrReplace writes the processed flag back to the ledger table.
                val daoS = context.synchronizationLedgerDao
                entries.forEach {
                    daoS.insertOrReplace(it)
                }


            }

            override fun onFailure(call: Call<ApiResponse<List<SyncClientAdvice>>>, t: Throwable) {
            }
        })
    }

    /**
     * Sends a remote delete for each unprocessed "delete_ops" ledger entry of this type, one
     * blocking request at a time.
     */
    override fun pushLocalDeletes(context: Context) {
        val contextC = context.applicationContext as ApplicationContext
        val synchronizationLedgerDao: AbstractDao<SyncLedgerEntry, Long?> = contextC.synchronizationLedgerDao

        val sp: SharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", 0)
        val userId = sp.getString("pre_user_uuid", null)
        val daoUser = contextC.userDao
        val user = daoUser.load(userId) ?: return
        // A user row without an email stops here, before the ledger is queried.
        if (user.email == null) return

        val queryS = synchronizationLedgerDao.queryBuilder()
        // greenDAO combines successive where calls with AND, so an entry must match all three
        // conditions.
        queryS.where(SynchronizationLedgerDao.Properties.Processed.eq(false))
        queryS.where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
        queryS.where(SynchronizationLedgerDao.Properties.Operation.eq("delete_ops"))
        val list = queryS.list()
        val context2 = context as ApplicationContext

        for (item in list) {
            val obAndroidId = item.objectAndroidId

            val userId2 = sp.getString("pre_user_uuid", null)
            val daoUser2 = context2.userDao
            // The user is loaded again for each entry from the same preference key.
            val user2 = daoUser2.load(userId2)
            val call2 = FinanceSync(user2.email,user2.password).syncStatusService.deleteSavingsTransaction(obAndroidId)
            // execute() is a blocking network call, so pushLocalDeletes must run off the main thread,
            // where Android rejects network access.
            val resp = call2.execute()
            // An unsuccessful response leaves the entry unprocessed, so a later run picks it up
            // again. An IOException from execute() leaves the loop and skips the remaining
            // entries.
            if (resp.isSuccessful) {
                item.processed = true
                synchronizationLedgerDao.insertOrReplace(item)
            }
        }
    }

    /**
     * Calls recordCreate for every local savings transaction that has no ledger entry of this
     * type. Example: local ids 1, 2 and 3, with a ledger entry only for 2, lead to recordCreate
     * for 1 and 3.
     */
    override fun resetSync(context: Context) {
        val context3 = context.applicationContext as ApplicationContext
        val list = context3.savingsGoalTransactionDao.queryBuilder().list()
        val androidIds=list.map { savingsTransaction -> savingsTransaction.id }.toList()
        val context2=context.applicationContext as ApplicationContext
        val newList= mutableListOf<Long>()

        androidIds.forEach { androidId->
            val count = context2.synchronizationLedgerDao.queryBuilder()
                .where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
                .where(SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(androidId))
                .count()
            // Any existing entry, processed or not, counts, so an id with an entry is never passed
            // on again.
            if (count < 1) {
                newList.add(androidId)
            }
        }
        val finalList = newList.toList()
        finalList.forEach {
            this@SavingsTransactionSync.recordCreate(it,context)
        }

    }



    /**
     * Downloads one record by its local id and overwrites the local copy. objectId must be a Long,
     * or the cast throws.
     */
    fun downloadResourceById(objectId: Any, context: Context, syncLedgerEntry: SyncLedgerEntry?) {
        val objectAndroidId=objectId as Long
        val callbackDownload: Callback<ApiResponse<SavingsTransactionResource>> = object : Callback<ApiResponse<SavingsTransactionResource>> {
            override fun onResponse(call: Call<ApiResponse<SavingsTransactionResource>>, response: Response<ApiResponse<SavingsTransactionResource>>) {
                if (!response.isSuccessful) return
                val remoteResponse = response.body() ?: return
                val remoteResource: SavingsTransactionResource = remoteResponse.data ?: return
                val savingRecord = ResourceConverter.toSavingsTransactionEntity(remoteResource)
                val ap = context.applicationContext as ApplicationContext
                // insertOrReplace replaces any local row with the same id by the remote version.
                ap.savingsGoalTransactionDao.insertOrReplace(savingRecord)
                // With a null ledger entry, as from the device-id callback, only the record is
                // written; otherwise the entry is stored as processed.
                if (syncLedgerEntry == null) return else syncLedgerEntry.processed = true
                ap.synchronizationLedgerDao.insertOrReplace(syncLedgerEntry)
            }

            override fun onFailure(call: Call<ApiResponse<SavingsTransactionResource>>, t: Throwable) {
            }
        }

        val sp: SharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", 0)
        val userId = sp.getString("pre_user_uuid", null)
        val daoUser = (context as ApplicationContext).userDao
        // Without a stored user nothing is requested.
        val user = daoUser.load(userId) ?: return
        val financeSync = FinanceSync(user.email,user.password)
        val servicePlanners = financeSync.syncStatusService
        val call = servicePlanners.getSavingsTransactionByAndroidId(objectAndroidId)
        call.enqueue(callbackDownload)
    }

    /**
     * Writes all records in one transaction, and insertOrReplace lets a record with an existing id
     * overwrite that row.
     */
    fun saveRecords(context: Context,records: List<SavingsTransaction>) {
        val ap = context.applicationContext as ApplicationContext
        val dao = ap.savingsGoalTransactionDao
        val session = ap.daoSession!!
        session.runInTx { records.forEach { dao.insertOrReplace(it) } }
    }

    /**
     * Returns a callback for the caller to enqueue. For each reported id other than -1, it
     * downloads that record with no ledger entry attached.
     */
    override fun fetchActiveDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onResponse(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>) {
                if (!response.isSuccessful) return
                val mdR= response.body() ?: return
                val deviceIdResources: List<MultiDeviceIDWrapper> = mdR.data ?: return
                deviceIdResources.forEach{ deviceIdResource ->
                    val androidId = deviceIdResource.androidId
                    if (androidId != -1L) {
                        downloadResourceById(androidId,context,null)
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {

            }
        }
    }



    /**
     * Returns a callback that acts on the server's advice for one ledger entry. It handles two
     * proposed operations, compared with case ignored, and ignores any others.
     */
    override fun fetchSyncAdvice(syncLedgerEntry: SyncLedgerEntry, context: Context, tag: String): Callback<ApiResponse<SyncClientAdvice>> {
        return object : Callback<ApiResponse<SyncClientAdvice>> {
            override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>, response: Response<ApiResponse<SyncClientAdvice>>) {
                if (!response.isSuccessful) return
                val responseBody=response.body()
                val syncClientAdvice=responseBody?.data ?: return
                // With this advice the remote copy replaces the local one, and the entry is marked
                // processed inside downloadResourceById.
                val isDownloadAdvice = syncClientAdvice!!.proposedOperation.equals("download_remote_resource_override_local", ignoreCase = true)
                if (isDownloadAdvice) {
                    val objectAndroidId = syncClientAdvice.objectAndroidId
                    downloadResourceById(objectAndroidId,context, syncLedgerEntry)
                } else {
                    val isUploadAdvice = syncClientAdvice.proposedOperation.equals("upload_resource_as_update_op", ignoreCase = true)
                    if (isUploadAdvice) {
                        val objectAndroidId1 = syncClientAdvice.objectAndroidId
                        // Marks the ledger entry processed only after the server accepts the
                        // upload.
                        val callbackUpload: Callback<ApiResponse<SyncClientAdvice>> = object : Callback<ApiResponse<SyncClientAdvice>> {
                            override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>, response: Response<ApiResponse<SyncClientAdvice>>) {
                                if (!response.isSuccessful) return
                                syncLedgerEntry!!.processed = true
                                (context.applicationContext as ApplicationContext).synchronizationLedgerDao.insertOrReplace(syncLedgerEntry)
                            }

                            override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
                            }
                        }

                        val sp: SharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                        val userId = sp.getString("pre_user_uuid", null)
                        val ap = context.applicationContext as ApplicationContext
                        val daoUser = ap.userDao
                        val user = daoUser.load(userId)
                        // If the local row no longer exists, nothing is sent and the entry stays
                        // unprocessed.
                        val savingRecord = ap.savingsGoalTransactionDao.load(objectAndroidId1) ?: return
                        val res = ResourceConverter.toSavingsTransactionResource(savingRecord,user)
                        val sync = FinanceSync(user.email,user.password)
                        val service = sync.syncStatusService
                        val call = service.createSavingsTransaction(res)
                        call.enqueue(callbackUpload)
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
            }

        }
    }

    /**
     * Returns a callback that deletes the local row for each reported id other than -1. A row that
     * is already gone is skipped, whereas fetchActiveDeviceIds downloads the same ids.
     */
    override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {

            override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {
            }

            override fun onResponse(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>) {
                if (!response.isSuccessful) return
                val mdR = response.body() ?: return
                val deviceIds: List<MultiDeviceIDWrapper> = mdR.data ?: return

                deviceIds.forEach { deviceIdR ->
                    val ap = context.applicationContext as ApplicationContext
                    val androidId = deviceIdR.androidId
                    if (androidId != -1L) {
                        val savingRecord= ap.savingsGoalTransactionDao.load(androidId)
                        if(savingRecord!=null){
                            ap.savingsGoalTransactionDao.delete(savingRecord)
                        }
                    }
                }

            }

        }
    }




}
