/*
 * Synchronizes budget records between the local database and a remote finance service. Every
 * method reads the signed-in user's uuid from the shared preferences, loads that user, and builds
 * a FinanceSync client from the user's email and password. Server payloads are turned into Budget
 * entities with ResourceConverter and written through the budget DAO. Ledger entries are marked
 * processed and stored only after a successful response. Failures and unsuccessful responses are
 * silently dropped, so the affected work stays pending. Three methods only return callbacks for
 * the caller to enqueue: fetchSyncAdvice, fetchDeviceIds and fetchActiveDeviceIds.
 */
package app.finance.sync

import android.content.Context
import app.api.FinanceSync
import app.db.finance.Budget
import sync.SyncLedgerEntry
import app.sync.ledger.SyncLedgerWriter
import kotlin.random.Random
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.finance.BudgetResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Syncs local Budget entities against BudgetResource transport objects. The type label and openApi
 * are handed to SyncLedgerWriter, which supplies objectType, markProcessed and recordCreate used
 * below.
 */
class BudgetSyncHandler(openApi: FinanceSync) : SyncLedgerWriter<Budget, BudgetResource>("Budget_Entry_obj", openApi) {

  /**
   * Lists every budget on the server and saves locally the records that lack an Android id, after
   * assigning them a random id. It then inserts server records that are missing locally and
   * re-uploads the newly numbered ones. The context itself must be an ApplicationContext, because
   * it is cast directly here.
   */
  override fun pushLocalDeletes(context: Context) {

    val user =
        ((context as ApplicationContext).getUserDao().load(context.getSharedPreferences("org.aplus.planner.prefs",
            Context.MODE_PRIVATE).getString("pre_user_uuid", null)))

    val userId: String? = context.getSharedPreferences("org.aplus.planner.prefs",
        Context.MODE_PRIVATE).getString("pre_user_uuid", null)
    // Without a stored uuid or a matching user, no request is made.
    if (userId == null || user == null) return

    FinanceSync(user.email, user.password).accountService
        .listBudgets(userId)
        .enqueue(
            object : Callback<ApiResponse<List<BudgetResource>>> {

              override fun onFailure(call: Call<ApiResponse<List<BudgetResource>>>, t: Throwable) {
                // Failures are ignored
              }

              override fun onResponse(
                  call: Call<ApiResponse<List<BudgetResource>>>,
                  response: Response<ApiResponse<List<BudgetResource>>>) {
                // An unsuccessful response, a null body or null data ends the callback without
                // touching the database.
                if (!response.isSuccessful) return

                val body: ApiResponse<List<BudgetResource>> = response.body() ?: return
                val budgets: List<BudgetResource> = body.data ?: return
                // For server ids 5, -1 and 9, budgetEntities is built from 5 and 9, while the -1
                // record goes through the random-id path below.
                val budgetEntities = ResourceConverter.toBudgetEntryEntities(budgets.filter { it.androidId != -1L })

                // Records without an Android id get a random one before they are stored and uploaded
                val missing = budgets.filter { it.androidId == -1L }
                // The random value goes into copy's first positional parameter. No check is made
                // against ids already in use.
                val toUpload = missing.map { it.copy(Random.nextLong()) }
                val toSave = ResourceConverter.toBudgetEntryEntities(toUpload)

                // The freshly numbered records are stored before the missing-local scan runs.
                this@BudgetSyncHandler.saveBudgetEntries(context, toSave)
                // Store server records that are missing locally
                val dao = context.getBudgetDao()
                var missingLocal: List<Budget> = emptyList()
                val session = context.daoSession!!
                // The existence checks run in one transaction. missingLocal must be a var because
                // the lambda assigns it.
                session.runInTx {
                  missingLocal = budgetEntities.filter { dao.load(it.id) == null }
                }

                // Only rows absent locally are inserted, so a local budget with the same id keeps
                // its local values.
                this@BudgetSyncHandler.saveBudgetEntries(context, missingLocal)

                // The user is loaded again through the application context before the upload.
                val deviceContext = context.applicationContext as ApplicationContext
                val prefs =
                    context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                val userUuid = prefs.getString("pre_user_uuid", null)

                if (userUuid == null) return
                val user = deviceContext.getUserDao().load(userUuid)

                if (user == null) return
                val api = FinanceSync(user.email, user.password).accountService
                // The upload runs only when at least one server record needed a new id.
                // BudgetDeleteCallback handles its reply.
                if (toUpload.isNotEmpty()) {
                  api.uploadBudgets(
                      toUpload,
                      user.uuid).enqueue(BudgetDeleteCallback(deviceContext))
                }
              }
            })
  }

  /**
   * Sends a delete request for each unprocessed delete ledger entry of this object type. The calls
   * use execute(), so they block the calling thread, and this method must not run on the Android
   * main thread.
   */
  override fun downloadRemote(context: Context) {
    val applicationContext = context.applicationContext as ApplicationContext
    val synchronizationLedgerDao = applicationContext.getSynchronizationLedgerDao()
    val user = applicationContext.getUserDao()
        .load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("pre_user_uuid", null)) ?: return
    // A user without an email stops the method before any ledger query.
    if (user.email == null) return

    // Unprocessed delete operations for budgets
    val pendingDeletes = synchronizationLedgerDao.queryBuilder()
        .where(SynchronizationLedgerDao.Properties.Processed.eq(false))
        .where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
        .where(SynchronizationLedgerDao.Properties.Operation.eq("delete_ops"))
        .list()

    // The user is loaded again for every entry, and the context is cast directly to
    // ApplicationContext.
    for (entry in pendingDeletes) {
      val resourceId = entry.objectAndroidId
      val ledgerUser = (context as ApplicationContext).getUserDao()
          .load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
              .getString("pre_user_uuid", null))
      val syncService = FinanceSync(ledgerUser.email, ledgerUser.password).accountService
      // An IOException thrown by execute escapes the loop, leaving the remaining entries
      // unprocessed.
      val response = syncService.deleteResource(resourceId).execute()
      // A failed delete keeps its entry unprocessed, so a later call sends it again.
      if (response.isSuccessful) {
        entry.processed = true
        synchronizationLedgerDao.insertOrReplace(entry)
      }
    }
  }

  override fun uploadOperations(operations: List<SyncLedgerEntry>, context: ApplicationContext, userUuid: String) {

    // Resolve the signed-in user
    val prefs = context
        .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)

    val resolvedUserUuid = prefs.getString("pre_user_uuid", null) ?: return
    val user = context.getUserDao().load(resolvedUserUuid) ?: return

    // The matching operations are kept separately from the uploaded resources. Every one is marked
    // processed, even when its budget no longer exists locally and was therefore left out of the
    // upload.
    val uploadedOps = operations.filter { it.objectType == objectType }
    // Collect the budgets the ledger operations refer to
    val resources = operations.asSequence().filter { it.objectType == objectType }.map { op ->
      // Load the local record
      context.getBudgetDao().load(op.objectAndroidId)
    }.filterNotNull().map { entity ->
      // Convert to transport representation
      ResourceConverter.toBudgetResource(entity, user)
    }.toList()

    // Upload; the server answers with advice
    val api = FinanceSync(user.email, user.password).accountService
    api.uploadBudgets(resources, user.uuid).enqueue(object : Callback<ApiResponse<List<SyncClientAdvice>>> {

      override fun onFailure(call: Call<ApiResponse<List<SyncClientAdvice>>>, t: Throwable) {
        // Failures are ignored
      }

      override fun onResponse(call: Call<ApiResponse<List<SyncClientAdvice>>>,
          response: Response<ApiResponse<List<SyncClientAdvice>>>) {
        if (!response.isSuccessful) return

        val body: ApiResponse<List<SyncClientAdvice>> = response.body() ?: return
        val advice: List<SyncClientAdvice> = body.data ?: return

        // Only delete_local advice is acted on, compared case-insensitively. Every other proposal
        // is ignored.
        advice.forEach { action ->
          // Server says the local copy should be deleted
          if (action.proposedOperation.equals("delete_local", true)) {
            // Advice for an id with no local row is skipped.
            context.getBudgetDao().load(action.objectAndroidId)?.let { context.getBudgetDao().delete(it)
            }
          }
        }

        // Mark the ledger entries processed and store them
        uploadedOps.map { ledger -> markProcessed(ledger); ledger }.forEach { ledger -> context.getSynchronizationLedgerDao().insertOrReplace(ledger) }
      }
    })
  }

  /**
   * Returns a callback that acts on the server's advice for one ledger entry. An override advice
   * downloads the server copy, and an update advice re-sends the local record with createBudget.
   * Any other advice, or a failure, leaves the entry unprocessed.
   */
  override fun fetchSyncAdvice(entry: SyncLedgerEntry,
      context: Context,
      userId: String
  ): Callback<ApiResponse<SyncClientAdvice>> {

    return object : Callback<ApiResponse<SyncClientAdvice>> {

      override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
        // Failures are ignored
      }

      override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>,
          response: Response<ApiResponse<SyncClientAdvice>>) {

        if (response.isSuccessful) {
          // Backticks are needed because object is a Kotlin keyword. Null body or data ends the
          // callback.
          val `object`: SyncClientAdvice = response.body()?.data ?: return

          if (`object`.proposedOperation.equals("download_remote_resource_override_local", true)) {
            // Server copy wins: download it and overwrite the local record
            fetchBudgetEntry(`object`.objectAndroidId, context, entry)

          } else if (`object`.proposedOperation.equals("upload_resource_as_update_op", true)) {
            // This inner callback is built first but enqueued only when the local record exists.
            // It marks the outer ledger entry processed once createBudget succeeds.
            val callback: Callback<ApiResponse<SyncClientAdvice>> = object : Callback<ApiResponse<SyncClientAdvice>> {

              override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
                // Failures are ignored
              }

              override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>,
                  response: Response<ApiResponse<SyncClientAdvice>>) {

                // Mark as processed
                if (response.isSuccessful) {
                  val applicationContext = context.applicationContext as ApplicationContext

                  entry.processed = true
                  applicationContext.synchronizationLedgerDao.insertOrReplace(entry)
                }
              }
            }

            val applicationContext = context.applicationContext as ApplicationContext
            val prefs = context.getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE)
            val userUuid = prefs.getString("pre_user_uuid", null)
            // A missing user ends the outer onResponse without marking the entry.
            val user = applicationContext.userDao.load(userUuid) ?: return

            val record = applicationContext.budgetDao.load(`object`.objectAndroidId)

            // If the budget was deleted locally, nothing is sent and the entry stays pending.
            if (record != null) {
              val resource = ResourceConverter.toBudgetResource(record, user)
              FinanceSync(user.email, user.password).accountService.createBudget(
                  resource).enqueue(callback)
            }
          }
        }
      }
    }
  }

  /**
   * Queues a create operation for every local budget that has no ledger entry of this object type
   * yet.
   */
  override fun resetSync(context: Context) {
    val records: List<Budget> = (context.applicationContext as ApplicationContext).getBudgetDao().queryBuilder().list()

    var recordIds: List<Long> = records.map { it.id }

    val applicationContext = context.applicationContext as ApplicationContext
    // Keep only records that have no ledger entry yet
    recordIds = recordIds.filter { longId ->
      val builder = applicationContext.getSynchronizationLedgerDao().queryBuilder()
      builder.where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
      builder.where(SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(longId))

      builder.count() < 1
    }
    recordIds.forEach { record: Long ->
      recordCreate(record, context)
    }
  }

  /**
   * Returns a callback that deletes each local budget whose id appears in the server's list.
   */
  override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {

    return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
      override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {
        // Failures are ignored
      }

      override fun onResponse(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
          response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>) {
        if (!response.isSuccessful) return

        val body: ApiResponse<List<MultiDeviceIDWrapper>> = response.body() ?: return
        val deviceIds: List<MultiDeviceIDWrapper> = body.data ?: return

        deviceIds.forEach { deviceId ->
          val applicationContext = context.applicationContext as ApplicationContext

          val androidId = deviceId.androidId
          // Ids of -1 mark records without an Android id and are skipped, as are ids with no local
          // row.
          if (androidId != -1L) {
            val record: Budget? = applicationContext.getBudgetDao().load(androidId)
            if (record != null) {
              applicationContext.getBudgetDao().delete(record)
            }
          }
        }
      }
    }
  }

  /**
   * Returns a callback that downloads each listed budget. It passes a null ledger entry, so no
   * ledger row is touched.
   */
  override fun fetchActiveDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {

    return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
      override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {
        // Failures are ignored
      }

      override fun onResponse(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
          response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>) {
        if (response.isSuccessful) {
          val body: ApiResponse<List<MultiDeviceIDWrapper>> = response.body() ?: return
          // Null data is allowed here and simply results in no downloads.
          val deviceIds: List<MultiDeviceIDWrapper>? = body.data

          deviceIds?.forEach { deviceId ->
            if (deviceId.androidId != -1L) {
              fetchBudgetEntry(deviceId.androidId, context, null)
            }
          }
        }
      }
    }
  }

  /**
   * Downloads one budget by Android id and overwrites the local row with insertOrReplace. The
   * entry, when given, is marked processed only after the store. objectId must be a Long and
   * context an ApplicationContext, or the casts throw.
   */
  fun fetchBudgetEntry(objectId: Any, context: Context, entry: SyncLedgerEntry?) {
    val objectAndroidId = objectId as Long

    val user =
        (context as ApplicationContext).userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null)) ?: return
    FinanceSync(user.email, user.password).accountService
        .getBudgetByAndroidId(objectAndroidId)
        .enqueue(object : Callback<ApiResponse<BudgetResource>> {
          override fun onFailure(call: Call<ApiResponse<BudgetResource>>, t: Throwable) {
            // Failures are ignored
          }

          override fun onResponse(call: Call<ApiResponse<BudgetResource>>,
              response: Response<ApiResponse<BudgetResource>>) {
            if (response.isSuccessful) {
              val body: ApiResponse<BudgetResource> = response.body() ?: return
              val budgetResource: BudgetResource = body.data ?: return
              val budget: Budget = ResourceConverter.toBudgetEntity(budgetResource)
              val applicationContext = context.applicationContext as ApplicationContext
              applicationContext.getBudgetDao().insertOrReplace(budget)
              if (entry != null) {
                entry.processed = true
                applicationContext.synchronizationLedgerDao.insertOrReplace(
                    entry)
              }
            }
          }
        })
  }

  /**
   * Writes all records in one transaction, replacing rows with the same id. An empty list writes
   * nothing, and a null daoSession throws at the !! check.
   */
  fun saveBudgetEntries(context: Context, records: List<Budget>) {
    val applicationContext = context.applicationContext as ApplicationContext

    val dao = applicationContext.getBudgetDao()
    val session = applicationContext.daoSession!!
    session.runInTx { dao.insertOrReplaceInTx(records) }
  }
}
