/*
 * Keeps local credit repayment records and the server in step, using sync ledger entries that
 * record which objects still need work. Downloads go through Retrofit callbacks that convert
 * server resources with ResourceConverter and write them through the greenDAO DAOs on
 * ApplicationContext. Uploads collect unprocessed ledger entries, send the matching records, and
 * then flag those entries as processed. Server advice decides, per object, whether the remote copy
 * overrides the local one, the local one is uploaded again, or the local one is deleted. Every
 * network call uses the email and password of the user whose id is stored under "pre_user_uuid" in
 * shared preferences, and most steps stop quietly when that id or user is missing.
 */
package app.finance.sync

import android.content.Context
import app.api.FinanceSync
import app.db.finance.CreditRepayment
import app.sync.ledger.SyncLedgerWriter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID
import sync.SyncLedgerEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.finance.CreditRepaymentResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao

/**
 * The constructor hands SyncLedgerWriter the same type string that ledgerObjectType holds, so the
 * two have to be changed together or the ledger filters below stop matching.
 */
class CreditRepaymentSync(financeSync : FinanceSync) : SyncLedgerWriter<CreditRepayment, CreditRepaymentResource>("Credit_repayment_transaction_obj", financeSync) {

    /**
     * The ledger queries in uploadOperations, pushLocalDeletes and resetSync filter on this value, so
     * entries stored under any other type are ignored here.
     */
    val ledgerObjectType = "Credit_repayment_transaction_obj"

    /**
     * Requests all credit repayments for the logged-in user and merges them into the local table
     * when the answer arrives. Nothing is requested without a stored user id, and a failure only
     * prints a stack trace.
     */
    override fun downloadRemote(context: Context) {

        val callback = object : Callback<ApiResponse<List<CreditRepaymentResource>>> {
            override fun onFailure(call: Call<ApiResponse<List<CreditRepaymentResource>>>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(
                    call: Call<ApiResponse<List<CreditRepaymentResource>>>,
                    response: Response<ApiResponse<List<CreditRepaymentResource>>>) {

                if (!response.isSuccessful()) return
                val remoteResources = response.body()?.data ?: return

                // Converts every remote resource, including those carrying the "NO-IOS-ID" marker;
                // filterNewEntities later drops entities whose id equals that marker.
                val entities = ResourceConverter.toCreditRepaymentEntity(remoteResources)

                // resources stored without an iOS id get a fresh one, are saved locally and uploaded again
                val reassignedResources = remoteResources.filter { it.iosUuid == "NO-IOS-ID" }.distinct().map { it.copy(iosUuid = UUID.randomUUID().toString()) }.distinct()

                // For example, if five resources arrive and two of them are equal and both carry
                // the marker, distinct keeps one. That one gets a random UUID, so one entity is
                // saved here and the same one resource is uploaded below.
                saveEntities(context, ResourceConverter.toCreditRepaymentEntities(reassignedResources))

                // Runs after the reassigned entities are saved, so the lookup in filterNewEntities
                // already sees them. Only entities missing from the local table are written, and
                // existing local rows are left untouched.
                saveEntities(context, filterNewEntities(context, entities))

                val appContext = context.applicationContext as ApplicationContext

                // The user lookup comes after the local saves, so a missing user id still keeps
                // the downloaded data but skips the re-upload.
                val loggedInUserId = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null) ?: return

                val user = appContext.userDao.load(loggedInUserId) ?: return

                val budgetService = FinanceSync(user.email, user.password).budgetService

                if (reassignedResources.isNotEmpty()) {

                    // Only the reassigned resources are sent, so the server receives exactly the
                    // new UUIDs that were just stored locally.
                    budgetService.uploadCreditRepayments(reassignedResources, user.uuid).enqueue(CreditRepaymentDeleteCallback(appContext))

                }

            }
        }

        val loggedInUserId = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)

        // The callback above runs only if this request is sent, which needs a stored user id and a
        // matching user row.
        if (loggedInUserId != null) {

            // Casts context itself rather than its applicationContext, so callers must pass the
            // ApplicationContext instance or the cast throws ClassCastException.
            val user = (context as ApplicationContext).userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)) ?: return

            FinanceSync(user.email, user.password).budgetService.getCreditRepayments(loggedInUserId).enqueue(callback)

        }

    }

    // keeps the entities that are not stored locally yet
    private fun filterNewEntities(context: Context, entities: List<CreditRepayment>): List<CreditRepayment> {

        val appContext = context as ApplicationContext

        val creditRepaymentDao = appContext.creditRepaymentDao

        var newEntities: List<CreditRepayment> = emptyList()

        appContext.daoSession!!.runInTx {
            // Each entity costs one primary-key load, all inside a single transaction. For
            // example, with ids A, B and the marker, and only A stored, the result is [B].
            newEntities = entities.filter { it.id != "NO-IOS-ID" && creditRepaymentDao.load(it.id) == null }
        }

        return newEntities

    }

    /**
     * The returned callback handles each id the server lists, except the "NO-IOS-ID" marker in any
     * letter case, by fetching that single record and overwriting the local copy. No ledger entry
     * is passed along, so none is marked processed.
     */
    override fun fetchActiveDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {

        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>>{
            override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(
                    call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                    response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>) {

                if (!response.isSuccessful()) return
                val activeDeviceIds = response.body()?.data ?: return


                for (deviceIdWrapper in activeDeviceIds) {

                    if (deviceIdWrapper.iosUuid.equals("NO-IOS-ID", true)) {
                        continue
                    }

                    downloadResource(deviceIdWrapper.iosUuid, context, null)
                }
            }

        }
    }

    /**
     * The returned callback deletes the local row for each listed id other than the marker,
     * matched ignoring case. Ids with no local row are skipped. Deletes run one by one, outside a
     * transaction.
     */
    override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {

        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>>{
            override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {

                t.printStackTrace()

            }

            override fun onResponse(
                    call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                    response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>) {

                if (!response.isSuccessful()) return


                val dataList = response.body()?.data ?: return

                for (dtId in dataList) {

                    val appContext = context.applicationContext as ApplicationContext

                    val iosUuid = dtId.iosUuid

                    if (!iosUuid.equals("NO-IOS-ID", true)) {

                        val record = appContext.creditRepaymentDao.load(iosUuid)

                        if (record != null) {

                            appContext.creditRepaymentDao.delete(record)

                        }

                    }

                }

            }

        }

    }

    /**
     * Only two proposals are handled. Any other proposal, or an advice without an object id,
     * leaves the ledger entry unprocessed.
     */
    override fun fetchSyncAdvice(ledgerEntry: SyncLedgerEntry, context: Context, type: String): Callback<ApiResponse<SyncClientAdvice>> {

        return object : Callback<ApiResponse<SyncClientAdvice>>{

            override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, e: Throwable) {

                e.printStackTrace()

            }

            override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>, response: Response<ApiResponse<SyncClientAdvice>>) {

                if (!response.isSuccessful()) return

                val response = response.body() ?: return

                val serverAdvice = response.data ?: return

                when {

                    // The remote copy wins here: downloadResource overwrites the local row and
                    // then marks ledgerEntry processed.
                    serverAdvice.proposedOperation.equals("download_remote_resource_override_local", true) -> {

                        val resourceIosUuid = serverAdvice.objectIosUuid ?: return

                        downloadResource(resourceIosUuid, context, ledgerEntry)

                    }

                    serverAdvice.proposedOperation.equals("upload_resource_as_update_op", true) -> {

                        val resourceIosUuid = serverAdvice.objectIosUuid ?: return


                        // Marks the ledger entry processed only after the server accepts the
                        // upload, so a failed upload leaves it pending.
                        val callback = object : Callback<ApiResponse<SyncClientAdvice>> {

                            override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, e: Throwable) {

                                e.printStackTrace()

                            }

                            override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>, response: Response<ApiResponse<SyncClientAdvice>>) {

                                if (!response.isSuccessful()) return

                                val appContext = context.applicationContext as ApplicationContext

                                ledgerEntry.processed = true

                                appContext.synchronizationLedgerDao.insertOrReplace(ledgerEntry)

                            }

                        }


                        val appContext = context.applicationContext as ApplicationContext


                        val loggedUser = appContext.userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null))

                        // If the local record or its finance entry is gone, the method returns
                        // before uploading, and the ledger entry stays unprocessed.
                        val creditEntity = appContext.creditRepaymentDao.load(resourceIosUuid) ?: return

                        val financeEntry = appContext.financeEntryDao.load(creditEntity.financeEntryId) ?: return

                        // Builds the resource from the local record, the numeric id of its finance
                        // entry, and the financeEntryIosUuid stored on the record.
                        val creditRepaymentResource = ResourceConverter.toCreditRepaymentResource(creditEntity, financeEntry.id.toLong(), creditEntity.financeEntryIosUuid, loggedUser)

                        FinanceSync(loggedUser.email, loggedUser.password).budgetService.createCreditRepayment(creditRepaymentResource).enqueue(callback)

                    }

                }

            }

        }


    }

    /**
     * Fetches one record by id and stores it with insertOrReplace, so any local row with the same
     * key is overwritten. Values of objectId that are not Strings are ignored.
     */
    fun downloadResource(objectId: Any, context: Context, ledgerEntry: SyncLedgerEntry?) {

        val resourceIosUuid = objectId as? String ?: return

        // Same cast as in downloadRemote: the context passed in must be the ApplicationContext
        // itself.
        val appContext = context as ApplicationContext

        val loggedUser = appContext.userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null))

        val financeSyncService = FinanceSync(loggedUser.email, loggedUser.password)

        val callback = object : Callback<ApiResponse<CreditRepaymentResource>> {

            override fun onFailure(call: Call<ApiResponse<CreditRepaymentResource>>, e: Throwable) {

                e.printStackTrace()

            }

            override fun onResponse(call: Call<ApiResponse<CreditRepaymentResource>>, response: Response<ApiResponse<CreditRepaymentResource>>) {

                if (!response.isSuccessful()) return

                val apiResp = response.body() ?: return


                val apiData = apiResp.data ?: return


                val resource = ResourceConverter.toCreditRepaymentEntity(apiData)

                val appContext = context.applicationContext as ApplicationContext

                appContext.creditRepaymentDao.insertOrReplace(resource)


                // With a null ledgerEntry, as passed from fetchActiveDeviceIds, the work ends
                // after saving. Otherwise the entry is marked processed and written back.
                val entry = ledgerEntry ?: return

                entry.processed = true

                appContext.synchronizationLedgerDao.insertOrReplace(entry)

            }

        }


        financeSyncService.budgetService.getCreditRepository(resourceIosUuid).enqueue(callback)

    }

    /**
     * Writes all records in one transaction. Rows whose key already exists are replaced rather
     * than duplicated, and an empty list writes nothing.
     */
    fun saveEntities(context: Context, records: List<CreditRepayment>) {

        val appContext = context.applicationContext as ApplicationContext


        val creditRepaymentDao = appContext.creditRepaymentDao

        appContext.daoSession!!.runInTx { creditRepaymentDao.insertOrReplaceInTx(records) }


    }

    /**
     * Sends every record named by pending entries of this type in one request, then applies the
     * server's advice.
     */
    override fun uploadOperations(pendingOperations: List<SyncLedgerEntry>, appContext: ApplicationContext, type: String) {

        val loggedInUser = appContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null) ?: return

        val entUser = appContext.userDao.load(loggedInUser) ?: return


        // Only ledger entries of this object type are sent, and entries whose local record is gone
        // or has no finance entry are left out of the upload.
        val remoteEntries = pendingOperations.asSequence().filter { it.objectType == ledgerObjectType }.map { appContext.creditRepaymentDao.load(it.objectIosUuid) }.filter { it != null }.filter { it.financeEntryId != null }.map { ResourceConverter.toCreditRepaymentResource(it, it.financeEntryId, it.financeEntryIosUuid, entUser) }.toList()

        // For example, with pending entries for X and Y where Y's record has been deleted locally,
        // only X is sent, yet both entries are marked processed below.
        FinanceSync(entUser.email, entUser.password).budgetService.uploadCreditRepayments(remoteEntries, entUser.uuid).enqueue(object : Callback<ApiResponse<List<SyncClientAdvice>>> {

            override fun onFailure(call: Call<ApiResponse<List<SyncClientAdvice>>>, t: Throwable) {

                t.printStackTrace()

            }

            override fun onResponse(call: Call<ApiResponse<List<SyncClientAdvice>>>, response: Response<ApiResponse<List<SyncClientAdvice>>>) {

                if (!response.isSuccessful()) return

                val apiData = response.body()?.data ?: return

                val advices = apiData
                for (sa in advices) {

                    // Only "delete_local" advice is acted on, in any letter case. Other proposals
                    // are ignored here, and the local record stays.
                    if (sa.proposedOperation.equals("delete_local", true)) {

                        val entry = appContext.creditRepaymentDao.load(sa.objectIosUuid)

                        if (entry != null) {

                            appContext.creditRepaymentDao.delete(entry)

                        }

                    }

                }

                // mark all as processed, whatever the advice

                val savingLEntries = pendingOperations.map {

                    // The map runs over the whole pendingOperations list, so it also covers
                    // entries of other object types and entries left out of the upload.
                    markProcessed(it)

                }

                // Each marked entry is saved on its own with insertOrReplace.
                for (sle in savingLEntries) {

                    appContext.synchronizationLedgerDao.insertOrReplace(sle)

                }

            }

        })

    }

    /**
     * Sends one server delete for each unprocessed "delete_ops" ledger entry of this type.
     */
    override fun pushLocalDeletes(context: Context) {

        val appContext = context.applicationContext as ApplicationContext
        val backGshipDao = appContext.synchronizationLedgerDao

        val loggedInUserId = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)

        val user = appContext.userDao.load(loggedInUserId)

        // Stops before querying when there is no user or the user has no email.
        if (user == null || user.email == null ) return



        val deleteChanges = backGshipDao.queryBuilder().where(SynchronizationLedgerDao.Properties.Processed.eq(false)).where(SynchronizationLedgerDao.Properties.ObjectType.eq(ledgerObjectType)).where(SynchronizationLedgerDao.Properties.Operation.eq("delete_ops")).list()



        // delete each pending removal on the server

        for (deleteChange in deleteChanges) {

            val entityIdOnServer = deleteChange.objectIosUuid


            val loggedInUserId = appContext.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)

            val user = appContext.userDao.load(loggedInUserId)


            val financeSyncService = FinanceSync(user.email, user.password)


            // execute() blocks the calling thread until the server answers. The deletes therefore
            // go out one after another, and this method has to run off the main thread.
            val response = financeSyncService.budgetService.deleteResource(entityIdOnServer).execute()



            // A failed response leaves the entry unprocessed, so the same query picks it up again
            // on the next call.
            if (response.isSuccessful()) {

                deleteChange.processed = true


                // save changes

                backGshipDao.insertOrReplace(deleteChange)


            }


        }

    }


    /**
     * Passes each local record id that has no ledger entry of this object type to
     * recordCreateForObject.
     */
    override fun resetSync(context: Context) {

        val appContext = context.applicationContext as ApplicationContext

        val resultSet = appContext.creditRepaymentDao.queryBuilder().list()

        val uuidSet = resultSet.map { it.id }.distinct()


        val afsFinal = context.applicationContext as ApplicationContext

        // collect the keys that have no ledger entry yet

        val ukeys = mutableListOf<String>()

        for (uuid in uuidSet) {


            // Counts ledger entries of this type for the id, processed or not. For example, an id
            // with one processed entry counts 1 and is skipped.
            val appSync = afsFinal.synchronizationLedgerDao.queryBuilder().where(SynchronizationLedgerDao.Properties.ObjectType.eq(ledgerObjectType)).where(SynchronizationLedgerDao.Properties.ObjectIosUuid.eq(uuid)).count() < 1

            if (appSync) {

                ukeys.add(uuid)

            }
        }

        // uuidSet is already distinct, so each id reaches recordCreateForObject at most once.
        for (uuid in ukeys.distinct()) {

            this.recordCreateForObject(context, uuid)

        }

    }

}
