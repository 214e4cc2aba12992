/*
 * Keeps locally stored budget expenses in step with a remote finance service, using ledger entries
 * of type OBJECT_TYPE as the record of pending work. Each sync step either sends a request itself
 * or returns a Retrofit callback whose onResponse writes the results back through the app's DAOs.
 * Every request looks up the current user from the uuid stored under pre_user_uuid and builds a
 * new FinanceSync client from that user's email and password. Server advice decides whether the
 * local row is overwritten by downloadResource or uploaded again, and a ledger entry is saved as
 * processed only after its request succeeds.
 */
package app.finance.sync

import android.content.Context
import app.api.FinanceSync
import app.db.finance.BudgetExpense
import sync.SyncLedgerEntry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.sync.ledger.SyncLedgerWriter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.finance.BudgetExpenseResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao
import kotlin.random.Random

/**
 * Syncs budget expenses with the server, tracking each one through ledger entries whose object
 * type is OBJECT_TYPE.
 */
class BudgetExpenseSync(financeSync: FinanceSync) : SyncLedgerWriter<BudgetExpense, BudgetExpenseResource>(
    OBJECT_TYPE, financeSync
) {

    /**
     * Holds the same value as OBJECT_TYPE. Every ledger query in this class filters on it, so the
     * two must stay equal.
     */
    val ledgerObjectType = "Budget_Expense_Entry_obj"

    /**
     * Passed to the superclass constructor together with financeSync, and equal to
     * ledgerObjectType.
     */
    companion object {
        const val OBJECT_TYPE = "Budget_Expense_Entry_obj"
    }

    /**
     * Fetches one expense by its android id and stores it with insertOrReplace, so an existing
     * local row with that key is overwritten. objectId must be a Long, or the cast throws
     * ClassCastException. If entry is given, it is saved as processed only after the row is
     * stored. Any failed call, error status or empty body leaves the entry untouched.
     */
    fun downloadResource(objectId: Any, context: Context, entry: SyncLedgerEntry?) {
        val id = objectId as Long

        val callback = object : Callback<ApiResponse<BudgetExpenseResource>> {
            override fun onFailure(
                call: Call<ApiResponse<BudgetExpenseResource>>,
                t: Throwable
            ) {
                // TODO report failed
            }

            override fun onResponse(
                call: Call<ApiResponse<BudgetExpenseResource>>,
                response: Response<ApiResponse<BudgetExpenseResource>>
            ) {
                if (!response.isSuccessful) // TODO report failed
                    return

                val body = response.body() ?: return // TODO report failed

                val obj = body.data ?: return // TODO report failed

                // The converted entity keeps the key it came with, so insertOrReplace updates the
                // matching local row instead of adding a second one.
                val entity = ResourceConverter.toBudgetExpenseEntity(obj);
                val contexta = context.applicationContext as ApplicationContext

                contexta.budgetExpenseDao.insertOrReplace(entity)

                // This only changes the in-memory entry; the insertOrReplace below is what stores
                // the processed flag.
                entry?.processed = true

                entry?.let {
                    contexta.synchronizationLedgerDao.insertOrReplace(it)
                }
            }

        }

        // This casts the context itself, not its applicationContext, so a caller must pass the
        // ApplicationContext instance or the cast throws.
        val contexta = context as ApplicationContext
        // The stored uuid selects the user whose credentials authenticate the request below.
        val user = contexta.userDao
            .load(
                context.getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("pre_user_uuid", null))

        FinanceSync(user.email, user.password).HabitsService().getExpenseByAndroidId(id).enqueue(callback)

    }

    /**
     * Builds the callback but sends no request; the caller enqueues it. The advice's
     * proposedOperation is compared without regard to case, and only two values are handled. With
     * any other value, or a failed or empty response, the entry stays unprocessed and is picked up
     * by a later run.
     */
    override fun fetchSyncAdvice(
        entry: SyncLedgerEntry,
        ctx: Context,
        deviceId: String
    ): Callback<ApiResponse<SyncClientAdvice>> {

        return object : Callback<ApiResponse<SyncClientAdvice>> {
            override fun onFailure(
                call: Call<ApiResponse<SyncClientAdvice>>,
                t: Throwable
            ) {
                // TODO report failed
            }

            override fun onResponse(
                call: Call<ApiResponse<SyncClientAdvice>>,
                response: Response<ApiResponse<SyncClientAdvice>>
            ) {
                if (!response.isSuccessful) return // TODO report failed

                val taskBody = response.body()

                val advice = taskBody?.data ?: return

                // The ledger entry is passed along, so downloadResource marks it processed once
                // the remote copy has replaced the local row.
                if (advice.proposedOperation.equals("download_remote_resource_override_local", ignoreCase = true)) {
                    downloadResource(advice.objectAndroidId, ctx, entry)
                } else if (advice.proposedOperation.equals("upload_resource_as_update_op", ignoreCase = true)) {
                    // This callback checks only the HTTP status. Any successful response marks the
                    // entry processed, whatever the body holds.
                    val callback = object : Callback<ApiResponse<SyncClientAdvice>> {
                            override fun onFailure(
                                call: Call<ApiResponse<SyncClientAdvice>>,
                                t: Throwable
                            ) {

                            }

                            override fun onResponse(
                                call: Call<ApiResponse<SyncClientAdvice>>,
                                response: Response<ApiResponse<SyncClientAdvice>>
                            ) {
                                if (!response.isSuccessful) return // TODO report error

                                val finalContext = ctx.applicationContext as ApplicationContext
                                entry.processed = true
                                finalContext.synchronizationLedgerDao.insertOrReplace(entry)

                            }

                        }

                    val contexta = ctx.applicationContext as ApplicationContext
                    val user = contexta.userDao
                        .load(
                            ctx.getSharedPreferences("org.aplus.planner.prefs", 0)
                                .getString("pre_user_uuid", null))

                    // If the local row has been removed since the entry was written, nothing is
                    // uploaded and the entry stays unprocessed.
                    val entity = contexta.budgetExpenseDao.load(advice.objectAndroidId)

                    if (entity != null) {
                        val resource = ResourceConverter.toBudgetExpenseResource(entity, user)

                        // The entry is saved as processed only after this request returns a
                        // successful status.
                        FinanceSync(user.email, user.password)
                            .HabitsService().createExpense(resource)
                            .enqueue(callback)
                    }
                }
            }
        }
    }

    /**
     * Returns a callback that deletes every listed expense from the local store. An androidId of
     * -1 marks a remote record with no local id and is skipped, and so are ids that are not stored
     * locally. Example: for ids 5, -1 and 9 where only 9 is stored, only row 9 is deleted.
     */
    override fun fetchDeviceIds(ctx: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {

        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onFailure(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                t: Throwable
            ) {
                // TODO report failed
            }

            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                if (!response.isSuccessful) // TODO report error
                    return

                val body = response.body() ?: return // TODO report error

                val ids = body.data ?: return // TODO report error

                for (id in ids) {
                    val contexta = ctx.applicationContext as ApplicationContext
                    if (id.androidId != -1L) {
                        val obj = contexta.budgetExpenseDao.load(id.androidId)
                        if (obj != null)
                            contexta.budgetExpenseDao.delete(obj)
                    }
                }
            }
        }
    }

    /**
     * Returns a callback that downloads each listed expense and overwrites its local copy. It
     * sends one request per id and skips the -1 placeholder. Because null is passed as the entry,
     * no ledger entry is updated.
     */
    override fun fetchActiveDeviceIds(ctx: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {

        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onFailure(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                t: Throwable
            ) {
                // TODO report failed
            }

            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {

                if (!response.isSuccessful) // TODO report error
                    return

                val body = response.body() ?: return  // TODO report error

                val ids = body.data ?: return  // TODO report error

                for (id in ids) {
                    if (id.androidId != -1L)
                        downloadResource(id.androidId, ctx, null)
                }
            }
        }
    }


    /**
     * Lists every remote expense for the current user. No request is sent unless both the stored
     * uuid and a matching user exist.
     */
    override fun downloadRemote(ctx: Context) {
        val callback =  object : Callback<ApiResponse<List<BudgetExpenseResource>>> {

            override fun onFailure(
                call: Call<ApiResponse<List<BudgetExpenseResource>>>,
                t: Throwable
            ) {
                // TODO report
            }

            override fun onResponse(
                call: Call<ApiResponse<List<BudgetExpenseResource>>>,
                response: Response<ApiResponse<List<BudgetExpenseResource>>>
            ) {
                if (!response.isSuccessful) // TODO report
                    return

                val body = response.body() ?: return;

                val apiOps = body.data ?: return // TODO report

                 // Converts every downloaded record, including the ones without an id. The ones
                 // that get new ids are saved separately below.
                 val obj = ResourceConverter.toBudgetExpenseEntities(apiOps)

                // Remote records without an android id (-1) get a newly generated one
                val debitExpense = apiOps.filter { it.androidId == -1L }.toList().map {
                    // Each record without an id gets a random Long. The same list is stored
                    // locally and then uploaded, so both sides end up with the same new id.
                    it.copy(
                        androidId = Random.nextLong()
                    )
                }
                val de = ResourceConverter.toBudgetExpenseEntities(debitExpense)

                // These records are stored before the upload, so they exist locally even if the
                // upload fails.
                saveEntities(ctx, de);

                val contexta = ctx as ApplicationContext
                val dao = contexta.budgetExpenseDao

                // Downloaded records that are already stored locally are overwritten
                var existing: List<BudgetExpense> = emptyList()
                // Only the lookups run inside the transaction. Remote records whose id is not
                // stored locally are not inserted. Example: remote ids 3 and 7 with only 3 stored
                // locally means row 3 is overwritten and 7 is skipped.
                contexta.daoSession!!.runInTx {
                    existing = obj.filter { dao.load(it.id) != null }
                }
                saveEntities(ctx, existing)

                val applicationContext = ctx.applicationContext as ApplicationContext
                val userUuid = ctx.getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("pre_user_uuid", null)

                if (userUuid != null) {
                    val loggedInUser = applicationContext.userDao.load(userUuid)
                    if (loggedInUser != null) {
                        val syncService = FinanceSync(loggedInUser.email, loggedInUser.password).HabitsService()
                        // Uploads only when at least one id was generated, so the server receives
                        // the new ids.
                        if (debitExpense.isNotEmpty()) {
                            syncService.uploadExpenses(debitExpense, loggedInUser.uuid)
                                .enqueue(BudgetExpenseDeleteCallback(applicationContext))
                        }
                    }
                }
            }

        }
        val contexta = ctx as ApplicationContext
        val loggedInUser = contexta.userDao
            .load(
                ctx.getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("pre_user_uuid", null))
        val userUuid = ctx.getSharedPreferences("org.aplus.planner.prefs", 0)
            .getString("pre_user_uuid", null)

        if (userUuid != null && loggedInUser != null) {
            FinanceSync(loggedInUser.email, loggedInUser.password).HabitsService().listExpenses(userUuid).enqueue(callback)
        }
    }

    /**
     * Uses the blocking execute(), so it holds the calling thread for one request per pending
     * delete. It stops early when there is no stored user or that user has no email.
     */
    override fun pushLocalDeletes(ctx: Context) {
        val applicationContext = ctx.applicationContext as ApplicationContext

        val synchronizationLedgerDao = applicationContext.synchronizationLedgerDao

        val loggedInUser = applicationContext.userDao
            .load(
                ctx.getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("pre_user_uuid", null))

        if (loggedInUser == null) return

        if (loggedInUser.email == null) return

        // Each where call adds a condition that must also hold. The query selects unprocessed
        // delete_ops entries of this object type.
        val query = synchronizationLedgerDao.queryBuilder().run {
            where(SynchronizationLedgerDao.Properties.Processed.eq(false))
            where(SynchronizationLedgerDao.Properties.ObjectType.eq(ledgerObjectType))
            where(SynchronizationLedgerDao.Properties.Operation.eq("delete_ops"))
            list()
        }

        for (entry in query) {
            val resourceId = entry.objectAndroidId

            val loggedInUser = (ctx as ApplicationContext).userDao
                .load(
                    ctx.getSharedPreferences("org.aplus.planner.prefs", 0)
                        .getString("pre_user_uuid", null))
            // The remote delete is addressed by the entry's objectAndroidId, which is the local
            // key of the deleted row.
            val response = FinanceSync(loggedInUser.email, loggedInUser.password).HabitsService().deleteResource(resourceId).execute();

            // Entries whose request fails keep processed false, so the next run tries them again.
            if (response.isSuccessful) {
                entry.processed = true
                synchronizationLedgerDao.insertOrReplace(entry)
            }
        }

    }

    /**
     * Creates ledger entries for stored budget expenses that have none yet
     */
    override fun resetSync(ctx: Context) {
        // Each id gets its own count query. An id is skipped if any ledger entry of this type
        // exists for it, processed or not. Example: with rows 1, 2 and 3, and an entry only for 2,
        // recordCreate runs for 1 and 3.
        val entities = (ctx.applicationContext as ApplicationContext).budgetExpenseDao.queryBuilder().list()

        val ids = entities.map { it.id }.toList()

        val contexta = ctx.applicationContext as ApplicationContext

        val untracked = ids.filter {
            val query = contexta.synchronizationLedgerDao.queryBuilder()
            query.where(SynchronizationLedgerDao.Properties.ObjectType.eq(ledgerObjectType))
            query.where(SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(it))
            query.count() < 1L
        }.toList()

        for (id in untracked) {
            recordCreate(id, ctx)
        }
    }

    /**
     * Uploads the budget expenses referenced by the given ledger entries and applies the returned advice
     */
    override fun uploadOperations(ledgerEntries: List<SyncLedgerEntry>, applicationContext: ApplicationContext, workTitle: String) {
        // Returns without sending anything if no uuid is stored or no user matches it.
        val userUuid = applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0)
            .getString("pre_user_uuid", null) ?: return
        val loggedInUser = applicationContext.userDao.load(userUuid)

        if (loggedInUser == null) return

        // Entries of other object types are left out of the upload. So are entries whose row no
        // longer exists, because the load returns null and filterNotNull drops it.
        val entities = ledgerEntries
            .asSequence()
            .filter { it.objectType == ledgerObjectType }
            .map {
                applicationContext.budgetExpenseDao.load(it.objectAndroidId);
            }
            .filterNotNull()
            .map {
                ResourceConverter.toBudgetExpenseResource(it, loggedInUser)
            }
            .toList()

        FinanceSync(loggedInUser.email, loggedInUser.password).HabitsService().uploadExpenses(entities, loggedInUser.uuid).enqueue(object : Callback<ApiResponse<List<SyncClientAdvice>>> {
            override fun onFailure(
                call: Call<ApiResponse<List<SyncClientAdvice>>>,
                t: Throwable
            ) {
                // TODO report that the backend could not sync
            }

            override fun onResponse(
                call: Call<ApiResponse<List<SyncClientAdvice>>>,
                response: Response<ApiResponse<List<SyncClientAdvice>>>
            ) {
                if (!response.isSuccessful) // TODO report error
                    return;

                val body = response.body() ?: return; // TODO report error

                // Both the HTTP status and the body's own success flag must pass. Otherwise no
                // advice is applied and no entry is marked.
                if (body.isSuccess) {
                    val data = body.data ?: return // TODO

                    for (advice in data) {
                        // Only delete_local advice is acted on here. Any other proposed operation
                        // is ignored, and ids that are already gone locally are skipped.
                        if (advice.proposedOperation.equals("delete_local", ignoreCase = true)) {
                            val entityId = advice.objectAndroidId

                            val deleteEntity = applicationContext.budgetExpenseDao.load(entityId) ?: continue

                            applicationContext.budgetExpenseDao.delete(deleteEntity)
                        }
                    }
                    // Every entry in ledgerEntries is passed to markProcessed and saved, including
                    // entries of other types and entries whose row was missing.
                    ledgerEntries.map {
                        markProcessed(it)
                        it
                    }.forEach {
                        applicationContext.synchronizationLedgerDao.insertOrReplace(it)
                    }
                }
            }

        })
    }

    /**
     * Writes all records in one transaction. insertOrReplaceInTx replaces any row that has the
     * same key, and an empty list writes nothing.
     */
    fun saveEntities(ctx: Context, records: List<BudgetExpense>) {
        val context = ctx.applicationContext as ApplicationContext
        val dao = context.budgetExpenseDao;

        context.daoSession!!.runInTx {
            dao.insertOrReplaceInTx(records)
        }
    }

}
