/*
 * Synchronizes savings goal records between the local greenDAO database and a remote finance
 * service, in both directions. A download fetches the user's remote list, gives fresh random ids
 * to records carrying the "NO-IOS-ID" marker, merges the list into local rows inside transactions
 * and uploads the renamed records. The upload, delete and reset paths work from synchronization
 * ledger entries of this writer's object type and mark entries processed once the server call
 * succeeds. The advice and device-id methods return callbacks for the caller to attach to a
 * request, and every network step builds a FinanceSync client from the user found under the stored
 * "pre_user_uuid" preference.
 */
package app.finance.sync

import android.content.Context
import app.api.FinanceSync
import app.db.finance.SavingsGoal
import sync.SyncLedgerEntry
import app.sync.ledger.SyncLedgerWriter
import java.util.UUID
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.finance.SavingsResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
/**
 * Each method builds its own FinanceSync client from the stored user's email and password; the
 * constructor's financeSync is only handed to the superclass.
 */
class SavingsEntrySync(
    financeSync: FinanceSync
) : SyncLedgerWriter<SavingsGoal, SavingsResource>("Savings_Entry_obj", financeSync) {
    /**
     * The callback is defined first and the list request is sent at the end of the method, so all
     * merging happens later on the response; a failed request is dropped with no retry and no
     * local change.
     */
    override fun downloadRemote(context: Context) {
       val callback= object : Callback<ApiResponse<List<SavingsResource>>> {
           override fun onFailure(call: Call<ApiResponse<List<SavingsResource>>>, t: Throwable) {
           }

           override fun onResponse(
               call: Call<ApiResponse<List<SavingsResource>>>,
               response: Response<ApiResponse<List<SavingsResource>>>
           ) {
               if (!response.isSuccessful()) {
                   return
               }
               // A non-2xx reply, a missing body or null data ends the download before anything is
               // written.
               val data = response.body()?.data ?: return
               // This converts the whole remote list, including records that still carry the
               // marker, before any of them are given new ids.
               val entities = ResourceConverter.toSavingsEntities(data)
               // Records without an iOS id get a fresh one
               val source= data.filter { it.iosUuid == "NO-IOS-ID" }
               // Example: a remote list with records "NO-IOS-ID" and "a1" gives source1 one copy
               // of the first record with a random UUID string; copy leaves the records in data
               // unchanged.
               val source1= source.asSequence().map { s->
                   val s1=s.copy(iosUuid = UUID.randomUUID().toString())
                   return@map s1
               }.toList()
               val entities1= ResourceConverter.toSavingsEntities(source1)
               // The random ids are almost certainly absent locally, so these records take the
               // insert branch of saveRecords and are stored whole.
               saveRecords(context,entities1)
               val dbContext = context as ApplicationContext
               val goalDao = dbContext.savingsGoalDao
               var merged: List<SavingsGoal> = emptyList()
               // Loads and writes share one transaction; merged is assigned inside the block so
               // the list is visible after runInTx returns.
               dbContext.daoSession!!.runInTx {
                   val result = ArrayList<SavingsGoal>()
                   // Entities whose id equals the marker are skipped; every other entity is merged
                   // by primary key.
                   for (item in entities.filter { it.id != "NO-IOS-ID" }) {
                       val key = item.id
                       val entity = goalDao.load(key)
                       // Existing rows keep all their local fields and take only the uuid from the
                       // server; ids not found locally are inserted whole.
                       if (entity != null) {
                           entity.id = item.id
                           result.add(entity)
                           goalDao.update(entity)
                       } else {
                           result.add(item)
                           goalDao.insertOrReplace(item)
                       }
                   }
                   merged = result
               }
               saveRecords(context, merged)
               val appContext = context.applicationContext as ApplicationContext
               // Upload the records that received a new iOS id
               val sharedPrefs1 = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
               val uuid1= sharedPrefs1.getString("pre_user_uuid", null)?:return
               val owner1= appContext.getUserDao().load(uuid1)?:return
               val fSync1= FinanceSync(owner1.email,owner1.password)
               val service1= fSync1.savingsService
               // The upload is sent only when at least one marker record was renamed, and the
               // records sent are the copies carrying the new ids.
               if(source1.isNotEmpty()){
                   service1.uploadSavings(source1,owner1.uuid).enqueue(
                       SavingsGoalDeleteCallback(appContext)
                   )
               }

           }

       }


        // Both the credential lookup and the list query read the same preference key; the method
        // returns without sending a request when the user row or the uuid is null.
        val appContext = context as ApplicationContext
        val dao = appContext.getUserDao()
        val sharedPref = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val uuid = sharedPref.getString("pre_user_uuid", null)
        val owner = dao.load(uuid) ?: return
        val sharedPrefs = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val uuid1 = sharedPrefs.getString("pre_user_uuid", null)?:return
        val fSync= FinanceSync(owner.email,owner.password)
        val service= fSync.savingsService
        // enqueue is asynchronous, so downloadRemote returns before any merge has run.
        service.listSavings(uuid1).enqueue(callback )
    }

    /**
     * Only entries whose objectType matches this writer are uploaded, each mapped to its local
     * goal by objectIosUuid; entries whose goal no longer exists drop out through filterNotNull.
     * Example: three entries, two of this type and one of those two already deleted locally, give
     * a one-item upload.
     */
    override fun uploadOperations(
        ledgerOps: List<SyncLedgerEntry>,
        context: ApplicationContext, objectType: String) {
        val sharedPrefs = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val uuid = sharedPrefs.getString("pre_user_uuid", null)?:return
        val owner = context.getUserDao().load(uuid)?:return
            val outArray = ledgerOps.asSequence().filter { it.objectType == this.objectType }
            val items= outArray.map { ledgerOp ->
                val record=  context.savingsGoalDao.load(ledgerOp.objectIosUuid)
                return@map record
            }.filterNotNull().map { item->
                val resource=ResourceConverter.toSavingsResource(item,owner)
                return@map resource
            }.toList()

        val fSync= FinanceSync(owner.email,owner.password)
        val service= fSync.savingsService

        // The upload is sent even when items is empty.
        service.uploadSavings(items,owner.uuid).enqueue(
            object : Callback<ApiResponse<List<SyncClientAdvice>>> {
                override fun onFailure(
                    call: Call<ApiResponse<List<SyncClientAdvice>>>, t: Throwable
                ) {
                }

                override fun onResponse(
                    call: Call<ApiResponse<List<SyncClientAdvice>>>,
                    response: Response<ApiResponse<List<SyncClientAdvice>>>
                ) {
                    // Check if the response is valid
                    if (!response.isSuccessful()) return
                    // Safely unwrap the API response body
                    val apiResponse = response.body() ?: return
                    // Delete what the server advises, then mark ledgerOps records as processed
                    val data = apiResponse.data ?: return
                    // Only advice whose proposedOperation is "delete_local", in any case, removes
                    // a local goal; a goal that is already gone is skipped, and other advice kinds
                    // are ignored here.
                    for (item in data){
                        if (item.proposedOperation.equals("delete_local",
                                ignoreCase = true)) {
                            val todoItemEntity = context.savingsGoalDao.load(item.objectIosUuid)?:continue
                            context.savingsGoalDao.delete(todoItemEntity)
                        }
                    }
                    // Every entry in ledgerOps is marked and saved, including entries of other
                    // object types and entries whose goal was missing; markProcessed runs before
                    // the insert, so whatever it sets is what gets stored.
                    ledgerOps.forEach { markProcessed(it) }
                    ledgerOps.forEach { context.synchronizationLedgerDao.insertOrReplace(it) }
                }
            }

        )
    }

    /**
     * Runs synchronously: each pending delete entry blocks the calling thread on call.execute().
     */
    override fun pushLocalDeletes(context: Context) {
        val appContext = context.applicationContext as ApplicationContext
        val dao = appContext.getSynchronizationLedgerDao()

        val dao1 = appContext.getUserDao()
        val sharedPref = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val uuid = sharedPref.getString("pre_user_uuid", null)
        val user=  dao1.load(uuid)
            ?: return
        // A user without an email ends the whole pass before any ledger query.
        if(user.email == null){
            return
        }
        // greenDAO joins these where clauses with AND, so only unprocessed entries of this object
        // type whose operation is "delete_ops" are selected.
        val qb1 = dao.queryBuilder()
        qb1.where(SynchronizationLedgerDao.Properties.Processed.eq(false))
        qb1.where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
        qb1.where(SynchronizationLedgerDao.Properties.Operation.eq("delete_ops"))
        val fwledger =  qb1.list()
        fwledger.forEach {ledger->
            val todoItemId= ledger.objectIosUuid
            val sharedPrefs = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            val uuid = sharedPrefs.getString("pre_user_uuid", null)
            val user=(context as ApplicationContext).getUserDao().load(uuid)
            val fSync= FinanceSync(user.email,user.password)
            val service= fSync.savingsService
            val call= service.deleteSavings(todoItemId)
            val response= call.execute()
            // A non-2xx reply leaves the entry unprocessed, so the next pass sends it again; an
            // IOException from execute propagates and stops the remaining entries.
            if (response.isSuccessful()) {
                ledger.processed=true
                dao.insertOrReplace(ledger)
            }
        }

    }

    /**
     * Example: with local goals g1 and g2 and a ledger entry of this type only for g1, only g2
     * gets recordCreateForObject; each goal costs one count query.
     */
    override fun resetSync(context: Context) {
        // Write every record that has no ledger entry yet to the ledger
        val startedListca= (context.applicationContext as ApplicationContext).savingsGoalDao.queryBuilder().list()
        val startedList= startedListca.map { it.id }.filter {id->
            val qa = (context.applicationContext as ApplicationContext).synchronizationLedgerDao.queryBuilder()
            qa.where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
            qa.where(SynchronizationLedgerDao.Properties.ObjectIosUuid.eq(id))
            val count= qa.count()
            count < 1L
        }

        startedList.forEach {id->
            recordCreateForObject(context,id)
        }
    }


    /**
     * An objectId that is not a String ends the call silently. On success the remote goal replaces
     * the local row whole through insertOrReplace, and only after that write is a given ledger
     * entry marked processed; a null ledgerOp writes the row alone.
     */
    fun fetchResource(objectId: Any, context: Context,ledgerOp:SyncLedgerEntry?) {
        val sUuid= objectId as? String ?: return
        val sharedPrefs = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val uuid = sharedPrefs.getString("pre_user_uuid", null)
        val user=(context as ApplicationContext).getUserDao().load(uuid) ?: return
        val fSync= FinanceSync(user.email,user.password)
        val service= fSync.savingsService
        service.getSavingsByUuid(sUuid).enqueue(
            object : Callback<ApiResponse<SavingsResource>> {
                override fun onFailure(
                    call: Call<ApiResponse<SavingsResource>>,
                    t: Throwable
                ) {
                }

                override fun onResponse(
                    call: Call<ApiResponse<SavingsResource>>,
                    response: Response<ApiResponse<SavingsResource>>
                ) {
                    // Check if the response is valid
                    if (!response.isSuccessful()) return
                    // Safely unwrap the API response body
                    val apiResponse =
                        response.body() ?: return
                    // Get the data from the API response
                    val data = apiResponse.data ?: return
                    val entity= ResourceConverter.toSavingsEntity(data)
                    val appContext = context.applicationContext as ApplicationContext
                    val dao = appContext.getSavingsGoalDao()

                    dao.insertOrReplace(entity)
                    val ledgerOp0=ledgerOp?: return
                    ledgerOp0.processed=true
                    appContext.synchronizationLedgerDao.insertOrReplace(ledgerOp0)
                }

            }
        )

    }
    /**
     * Save records to the database.
     */
    fun saveRecords(context: Context, records: List<SavingsGoal>) {
        // Used by downloadRemote on the renamed marker records and on the merged list.
        val appContext = context.applicationContext as ApplicationContext
        val dao = appContext.savingsGoalDao

        // Example: incoming A with target 500 and local A with target 300 and its own other fields
        // ends as A with target 500 and those fields unchanged; an incoming B with no local row is
        // inserted as given. All rows commit together.
        appContext.daoSession!!.runInTx {
            for (item in records) {
                val key = item.id
                val entity = dao.load(key)

                // Existing rows get only the uuid and the target amount copied; every other local
                // field is kept. Rows not found are inserted whole.
                if (entity != null) {
                    entity.id = item.id
                    entity.targetAmount = item.targetAmount
                    dao.update(entity)
                } else {
                    dao.insertOrReplace(item)
                }
            }
        }
    }
    /**
     * The returned callback handles advice for one ledger entry.
     * "download_remote_resource_override_local" downloads the goal and marks the entry once it is
     * saved, "upload_resource_as_update_op" sends the local goal through createSavings and marks
     * the entry on success, and any other advice leaves the entry unprocessed.
     */
    override fun fetchSyncAdvice(
        ledgerOp: SyncLedgerEntry, context: Context, objectType: String
    ): Callback<ApiResponse<SyncClientAdvice>> {
        return object : Callback<ApiResponse<SyncClientAdvice>> {
            override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<ApiResponse<SyncClientAdvice>>,
                response: Response<ApiResponse<SyncClientAdvice>>
            ) {
                if (!response.isSuccessful()) return
                // Safely unwrap the API response body
                val apiResponse = response.body() ?: return
                val data = apiResponse.data ?: return
                val isOverride = data.proposedOperation.equals(
                    "download_remote_resource_override_local",
                    ignoreCase = true
                )
                if (isOverride) {
                    // A null objectIosUuid ends handling, so the entry stays unprocessed.
                    val objectUuid =data.objectIosUuid ?: return
                    fetchResource(objectUuid, context,ledgerOp)
                } else if (data.proposedOperation.equals(
                        "upload_resource_as_update_op",
                        ignoreCase = true
                    )
                ) {
                    val objectUuid = data.objectIosUuid ?: return

                    val appContext = context.applicationContext as ApplicationContext
                    val sharedPrefs = context.getSharedPreferences(
                        "org.aplus.planner.prefs",
                        Context.MODE_PRIVATE
                    )
                    val uuid = sharedPrefs.getString("pre_user_uuid", null)
                    val user = appContext.getUserDao().load(uuid)

                    // If the goal no longer exists locally, nothing is sent and the entry stays
                    // unprocessed.
                    val item = appContext.getSavingsGoalDao().load(objectUuid) ?: return
                    val itemres=ResourceConverter.toSavingsResource(item,user)
                    val fSync = FinanceSync(user.email, user.password)
                    fSync.savingsService.createSavings(itemres)
                        .enqueue(object : Callback<ApiResponse<SyncClientAdvice>> {
                            override fun onFailure(
                                call: Call<ApiResponse<SyncClientAdvice>>,
                                t: Throwable
                            ) {
                            }

                            override fun onResponse(
                                call: Call<ApiResponse<SyncClientAdvice>>,
                                response: Response<ApiResponse<SyncClientAdvice>>
                            ) {
                                // Only a 2xx reply marks the entry; the advice body of this reply
                                // is not read.
                                if (!response.isSuccessful()) return
                                ledgerOp.processed = true

                                (context.applicationContext as ApplicationContext).synchronizationLedgerDao.insertOrReplace(
                                    ledgerOp
                                )
                            }
                        })

                }
            }
        }
    }

    /**
     * Every id the server lists, other than the marker compared ignoring case, deletes the
     * matching local goal; ids not found locally are skipped and the loop moves on to the next id.
     */
    override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                if (!response.isSuccessful()) return
                // Safely unwrap the API response body
                val apiResponse = response.body() as? ApiResponse<List<MultiDeviceIDWrapper>> ?: return
                val data = apiResponse.data ?: return
                data.forEach {  remIosUuid->
                    val appContext = context.applicationContext as ApplicationContext
                    val remId= remIosUuid.iosUuid
                    // The marker, ignoring case, is skipped; every other listed id is removed.
                    if(!remId.equals("NO-IOS-ID",ignoreCase = true)) {
                        val record=appContext.savingsGoalDao.load(remId)?:return@forEach
                        appContext.savingsGoalDao.delete(record)
                    }
                }
            }
        }
    }

    /**
     * Each listed id other than the marker starts a separate fetchResource download, with no
     * ledger entry to mark. Example: ids "g1", "NO-IOS-ID" and "g2" send two getSavingsByUuid
     * requests, and each reply overwrites its local goal.
     */
    override fun fetchActiveDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                if (!response.isSuccessful()) return
                // Safely unwrap the API response body
                val apiResponse = response.body() as? ApiResponse<List<MultiDeviceIDWrapper>> ?: return
                val data = apiResponse.data ?: return
                data.forEach {  remIosUuid->
                    val remId= remIosUuid.iosUuid
                    if(!remId.equals("NO-IOS-ID",ignoreCase = true)) {
                        // fetch resource
                        fetchResource(remId,context,null)



                    }
                }

            }

        }    }


}
