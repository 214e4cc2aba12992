/*
 * Keeps task lists in step between the local checklistDao table and the remote sync API, recording
 * progress in the synchronization ledger. Data flows down through downloadRemote, fetchDeviceIds,
 * fetchActiveDeviceIds and loadRemoteResource, and flows up through upload, uploadOperations,
 * pushLocalDeletes and fetchSyncAdvice. Every network method reads the user uuid from the same
 * shared preferences file, loads that user and builds a TasksSync from its email and password.
 * Most calls are enqueued, so results land later in Retrofit callbacks. A ledger entry is marked
 * processed and written back only after a successful response, so entries from failed calls stay
 * unprocessed.
 */
package app.sync.callbacks

import android.content.Context
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import sync.SyncLedgerEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.api.data.sync.productivity.TaskListResource
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao
import app.reminder.ReminderScheduler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.api.TasksSync
import app.sync.ledger.SyncLedgerWriter
import app.db.task.TaskList
import app.tasks.dispatch.TaskDispatchRunnable
import app.dispatch2.DispatchRunnable

/**
 * Ledger queries and filters throughout compare against the inherited objectType, so entries for
 * other object types pass through untouched.
 */
class TaskListSync(tasksSync: TasksSync) :
  SyncLedgerWriter<TaskList, TaskListResource>(
    "Task_List_obj",
    tasksSync
  ) {

  /**
   * Returns without sending a request when no user uuid is stored or ReminderScheduler gives no
   * email for it. Otherwise it fetches every list for the user and handles them in the callback
   * below.
   */
  override fun downloadRemote(context: Context) {
    val appCtx = context as ApplicationContext
    val prefs =
      context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
    val userUuid = prefs.getString("pre_user_uuid", null)
    val user = appCtx.userDao.load(userUuid)

    val uuid = prefs.getString("pre_user_uuid", null) ?: return
    val reminderScheduller = ReminderScheduler(context)
    val userEmail = reminderScheduller.getUserEmail(uuid) ?: return
    val responseCall = object : Callback<ApiResponse<List<TaskListResource>>> {
      override fun onResponse(
        call: Call<ApiResponse<List<TaskListResource>>>,
        response: Response<ApiResponse<List<TaskListResource>>>,
      ) {
        if (!response.isSuccessful) return
        val body = response.body() ?: return
        val lists = body.data ?: return

        // Converts every fetched list, including those still marked with androidId -1, so the
        // transaction below sees the full server set.
        val entities = ResourceConverter.toTaskListEntities(lists)

        // Lists without an Android id get a random one, are stored locally and uploaded
        val pendingUpload = lists.filter { resource -> resource.androidId == -1L }
          .toList()
          .map { resource -> resource.copy(androidId = Random.nextLong()) }
          .toList()
        // Example: three fetched lists, one with androidId -1, give one pending resource with a
        // fresh random id, while entities still holds all three. The pending one is saved here
        // before the transaction runs.
        val pendingUploadEntities = ResourceConverter.toTaskListEntities(pendingUpload)

        saveEntities(context, pendingUploadEntities)

        // The Ref lets TaskDispatchRunnable hand a list back out of the transaction. greenDAO's
        // runInTx runs synchronously, so element is read only after the runnable has finished.
        val unstoredLists = Ref.ObjectRef<List<TaskList>>()
        val taskDispatchRunnable = TaskDispatchRunnable(
          unstoredLists, entities,
          appCtx.checklistDao, 2
        )
        // The `!!` throws if the DAO session is not set up, and nothing below it then runs.
        appCtx.daoSession!!.runInTx(taskDispatchRunnable)
        saveEntities(context, unstoredLists.element)


        // Runs only after these lists are saved, so the pushed lists already exist
        // locally.
        upload(context, pendingUpload)
      }

      // A failed fetch is dropped with no retry here. Nothing local changes.
      override fun onFailure(
        call: Call<ApiResponse<List<TaskListResource>>>,
        t: Throwable,
      ) {
      }
    }

    val email_ = user.email
    val password_ = user.password
    // The lists are requested by the stored user's uuid, using that user's own credentials.
    val router = TasksSync(email_, password_).syncApi.fetchLists(user.uuid)

    router.enqueue(responseCall)
  }

  /**
   * Loads the user again from preferences and returns silently if the uuid or user is missing. An
   * empty list sends no request.
   */
  private fun upload(context: Context, newLists: List<TaskListResource>) {
    val appCtx2 = context.applicationContext as ApplicationContext
    val userUuid2 = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
      .getString("pre_user_uuid", null) ?: return

    val user2 = appCtx2.userDao.load(userUuid2) ?: return
    val email2 = user2.email
    val password2 = user2.password
    val syncApi = TasksSync(email2, password2).syncApi

    // Push local-only lists to the server
    if (newLists.isNotEmpty()) {
      syncApi.uploadLists(newLists, user2.uuid)
        .enqueue(LedgerDeleteCallback(appCtx2))
    }

  }


  /**
   * Keeps only ledger entries of this object type and loads each local list by objectIosUuid.
   * Entries whose row is gone are skipped by filterNotNull. The rest are converted and sent in one
   * upload.
   */
  override fun uploadOperations(
    uploadLedgerEntries: List<SyncLedgerEntry>,
    context: ApplicationContext, syncUrl: String) {
    val userUuid =
      context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        .getString("pre_user_uuid", null)
      ?: return
    val user2 = context.userDao.load(userUuid) ?: return
    val lists = uploadLedgerEntries
      .asSequence()
      .filter { ledgerEntry_ -> ledgerEntry_.objectType == objectType }
      .map { ledgerEntry_ -> context.checklistDao.load(ledgerEntry_.objectIosUuid) }
      .filterNotNull()
      .map { entity -> ResourceConverter.toTaskListResource(entity, user2) }
      .toList()

    val responseCall=object : Callback<ApiResponse<List<SyncClientAdvice>>> {
      override fun onResponse(
        call: Call<ApiResponse<List<SyncClientAdvice>>>,
        response: Response<ApiResponse<List<SyncClientAdvice>>>,
      ) {
        if (!response.isSuccessful) return
        val body = response.body() ?: return
        val advice = body.data ?: return
        for (advice_ in advice) {
          // The comparison ignores case. A null proposedOperation makes the safe call yield null,
          // which is not true, so that advice is skipped.
          if (advice_.proposedOperation?.equals("delete_local",true) == true) {
            val isoUuid = advice_.objectIosUuid
            val checklist: TaskList? = context.checklistDao.load(isoUuid)
            // If the row was already removed, the load returns null and nothing is deleted.
            checklist?.let(context.checklistDao::delete)
          }
        }
        // Every passed entry of this object type is marked processed after any successful response
        // with data, including entries with no delete advice.
        uploadLedgerEntries
          .filter { ledgerEntry_ -> ledgerEntry_.objectType == objectType }
          .map(::markProcessed)
          .forEach(context.synchronizationLedgerDao::insertOrReplace)
      }

      // On failure no entry is written, so every entry in the batch stays unprocessed.
      override fun onFailure(
        call: Call<ApiResponse<List<SyncClientAdvice>>>,
        t: Throwable,
      ) {
      }
    }

    TasksSync(user2.email, user2.password)
      .syncApi
      .uploadLists(lists,user2.uuid)
      .enqueue(responseCall)
  }

  /**
   * Sends one delete per unprocessed delete_ops entry of this type. It uses execute, which blocks
   * the calling thread for each request in turn. It returns early when the stored user has no
   * email.
   */
  override fun pushLocalDeletes(context: Context) {
    val context_ = context.applicationContext as ApplicationContext
    val ledgerDao = context_.synchronizationLedgerDao
    val userUuid =
      context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        .getString("pre_user_uuid", null)
      ?: return
    val user = context_.userDao.load(userUuid) ?: return
    user.email ?: return
    val builder = ledgerDao.queryBuilder()
    builder.where(
      SynchronizationLedgerDao.Properties.Processed.eq(false),
      SynchronizationLedgerDao.Properties.ObjectType.eq(objectType),
      SynchronizationLedgerDao.Properties.Operation.eq("delete_ops")
    ).list()
      .forEach { e ->
        val uuid = e.objectIosUuid
        val user2 = (context as ApplicationContext).userDao.load(
          context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("pre_user_uuid", null)
        )
        val email2 = user2.email
        val password2 = user2.password
        val response = TasksSync(email2, password2)
          .syncApi
          .deleteResource(uuid)
          .execute()
        // Only entries whose delete succeeded are marked processed. A failed one stays in the
        // query result for the next call.
        if (response.isSuccessful) {
          e.processed = true
          ledgerDao.insertOrReplace(e)
        }
      }
  }

  /**
   * Gives a create entry to each local list that has no ledger entry of this type yet. Example:
   * local lists A and B, with a ledger entry only for A, lead to recordCreateForObject for B
   * alone. Each uuid costs one count query.
   */
  override fun resetSync(context: Context) {
    val context_ = context.applicationContext as ApplicationContext
    val isoUuids = context_.checklistDao
      .queryBuilder()
      .list()
      .map { e -> e.uuid }
      .toList()
    // Lists that have no ledger entry yet get a create entry
    val orphaned = isoUuids.asSequence()
      .filter { isoUuid ->
        val ctx_ = context.getApplicationContext() as ApplicationContext
        val builder = ctx_.synchronizationLedgerDao
          .queryBuilder()
        builder.where(
          SynchronizationLedgerDao.Properties.ObjectType.eq(objectType),
          SynchronizationLedgerDao.Properties.ObjectIosUuid.eq(isoUuid)
        )
        val count = builder.count()
        count < 1
      }.toList()
    for (isoUuid in orphaned) {
      recordCreateForObject(context, isoUuid)
    }
  }


  /**
   * objectId must be a String, or the cast throws before any request. The server copy replaces the
   * local row through insertOrReplace.
   */
  fun loadRemoteResource(
    objectId: Any, context: Context,
    ledgerEntry: SyncLedgerEntry?,
  ) {
    val isoUuid = objectId as String
    val responseCall = object : Callback<ApiResponse<TaskListResource>> {
      override fun onResponse(
        call: Call<ApiResponse<TaskListResource>>,
        response: Response<ApiResponse<TaskListResource>>,
      ) {
        if (!response.isSuccessful) return
        val body = response.body() ?: return
        val remoteList = body.data ?: return
        val localList: TaskList = ResourceConverter.toTaskListEntity(remoteList)
        val ctx_ = context.applicationContext as ApplicationContext
        ctx_.checklistDao.insertOrReplace(localList)
        // Callers passing null, such as fetchActiveDeviceIds, store the list without touching the
        // ledger.
        ledgerEntry ?: return
        ledgerEntry.processed = true
        ctx_.synchronizationLedgerDao.insertOrReplace(ledgerEntry)
      }

      override fun onFailure(
        call: Call<ApiResponse<TaskListResource>>,
        t: Throwable,
      ) {
      }
    }

    val user = (context as ApplicationContext).userDao.load(
      context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        .getString("pre_user_uuid", null)
    )

    TasksSync(user.email, user.password)
      .syncApi.fetchList(isoUuid).enqueue(responseCall)

  }

  /**
   * Runs DispatchRunnable over the given records inside one DAO transaction. downloadRemote calls
   * it once for the pending lists and once for the lists handed back from the transaction.
   */
  fun saveEntities(context: Context, records: List<TaskList>) {
    val context_ = context.getApplicationContext() as ApplicationContext
    val checklistDao_ = context_.checklistDao
    val dispatchRunnable_ = DispatchRunnable(6, checklistDao_, records)
    context_.daoSession!!.runInTx(dispatchRunnable_)
  }


  /**
   * Returns a callback, not a request. Each id in a successful response has its local list deleted
   * if one exists.
   */
  override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
    return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
      override fun onFailure(
        call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
        t: Throwable,
      ) {
      }

      override fun onResponse(
        call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
        response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>,
      ) {
        if (!response.isSuccessful) return
        val body = response.body() ?: return
        val serverIds = body.data ?: return

        val context_ = context.applicationContext as ApplicationContext
        val checklistDao_ = context_.checklistDao
        serverIds.forEach {
          val uuid=it.iosUuid
          // Ids equal to the NO-IOS-ID marker, ignoring case, are skipped. Every other id deletes
          // its local row.
          val noIosId=uuid.equals("NO-IOS-ID",ignoreCase = true)
          if (!noIosId) {
            val local = checklistDao_.load(uuid)
            local?.let(checklistDao_::delete)
          }
        }

      }
    }
  }

  /**
   * Every id other than the marker starts its own single-list fetch through loadRemoteResource.
   * None of those fetches marks a ledger entry.
   */
  override fun fetchActiveDeviceIds(context: Context):Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
    return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
      override fun onFailure(
        call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
        t: Throwable,
      ) {
      }

      override fun onResponse(
        call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
        response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>,
      ) {
        if (!response.isSuccessful) return
        val serverIds = response.body()?.data ?: return
        serverIds.asSequence()
          .map { wrapper -> wrapper.iosUuid }
          .filter { isoUuid -> !isoUuid.equals("NO-IOS-ID",ignoreCase = true )  }
          .forEach { isoUuid ->
            loadRemoteResource(isoUuid, context, null)
          }
      }
    }
  }


  /**
   * Handles two proposed operations. Any other value, or a missing objectIosUuid, leaves the
   * ledger entry unprocessed. The download case marks the entry inside loadRemoteResource; the
   * update case marks it after createList succeeds.
   */
  override fun fetchSyncAdvice(
    ledgerEntry: SyncLedgerEntry, context: Context, syncUrl: String,
  ): Callback<ApiResponse<SyncClientAdvice>> {
    return object : Callback<ApiResponse<SyncClientAdvice>> {
      override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
      }

      override fun onResponse(
        call: Call<ApiResponse<SyncClientAdvice>>,
        response: Response<ApiResponse<SyncClientAdvice>>,
      ) {
        if (!response.isSuccessful) return
        val body = response.body() ?: return
        val data = body.data ?: return

        // String?.equals accepts a null receiver and returns false for a non-null argument, so a
        // missing operation falls through both branches.
        if (data.proposedOperation.equals("download_remote_resource_override_local", ignoreCase = true)) {
          val uuid=data.objectIosUuid ?: return
          loadRemoteResource(uuid, context, ledgerEntry)
        } else if (data.proposedOperation.equals("upload_resource_as_update_op", ignoreCase = true)) {
            val uuid=data.objectIosUuid ?: return
          val createValues= object : Callback<ApiResponse<SyncClientAdvice>> {
            override fun onResponse(
              call: Call<ApiResponse<SyncClientAdvice>>,
              response: Response<ApiResponse<SyncClientAdvice>>,
            ) {
              if (!response.isSuccessful) return
              // Only a successful createList response marks the advised entry as processed.
              ledgerEntry.processed = true
              ledgerEntry.let((context.applicationContext as ApplicationContext).synchronizationLedgerDao::insertOrReplace)
            }

            override fun onFailure(
              call: Call<ApiResponse<SyncClientAdvice>>,
              t: Throwable,
            ) {
            }
          }

          val ctx_ = context.applicationContext as ApplicationContext
          val user = ctx_.userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("pre_user_uuid", null))

          // If the local list no longer exists, nothing is sent and the entry stays unprocessed.
          val list = ctx_.checklistDao.load(uuid)
          list?.let {
            ResourceConverter.toTaskListResource(it, user).also {

              val email=user.email
              val password=user.password
              TasksSync(email,password).syncApi.createList(it).enqueue(createValues)
            }
          }

        }
      }
    }
  }
}
