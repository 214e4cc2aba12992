/*
 * Keeps local task rows and the ledger of pending task changes in step with a remote task service,
 * on top of the inherited ledger writer. Local deletes are pushed one blocking call at a time,
 * while downloads, advice handling and uploads run as enqueued Retrofit calls whose callbacks
 * write to the task DAO and the ledger DAO. Every path finds the current user by the uuid stored
 * in shared preferences and builds a TasksSync client from that user's e-mail and password. A
 * ledger entry is marked processed only after the server reports success, and failed calls are
 * dropped without changing any state.
 */
package app.sync.callbacks

import android.content.Context

import java.util.UUID

import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.api.data.sync.productivity.TaskResource
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao

import app.db.task.Task
import sync.SyncLedgerEntry

import app.api.TasksSync
import app.sync.ledger.SyncLedgerWriter
import app.reminder.ReminderScheduler

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes the "Task_obj" label and the API to the base class. The ledger queries below filter on
 * the inherited objectType.
 */
class TaskSyncAdapter(taskSyncApi: TasksSync) :
    SyncLedgerWriter<Task, TaskResource>("Task_obj", taskSyncApi) {

    /**
     * Sends one delete request per unprocessed "delete_ops" entry of this type. The requests use
     * execute(), so each call blocks until the server answers and this method cannot run on
     * Android's main thread.
     */
    override fun pushLocalDeletes(context: Context) {
        val applicationContext = context.applicationContext as ApplicationContext
        val dao = applicationContext.synchronizationLedgerDao
        val user = applicationContext.userDao.load(context.getSharedPreferences("org.aplus.planner.prefs",
            Context.MODE_PRIVATE).getString("pre_user_uuid", null))
        // With no stored user, or a user without an e-mail, it returns before any ledger entry is
        // read or changed.
        if (user == null) return
        val email = user.email
        if (email == null) return


        dao.queryBuilder().where(
            SynchronizationLedgerDao.Properties.Processed.eq(false),
            SynchronizationLedgerDao.Properties.ObjectType.eq(objectType),
            SynchronizationLedgerDao.Properties.Operation.eq("delete_ops")).list().forEach{
                // The ledger keys entries by objectIosUuid, and the same value is used as the task
                // DAO key elsewhere in this class.
                val resourceId = it.objectIosUuid
            val user = (context as ApplicationContext).userDao.load(context.getSharedPreferences("org.aplus.planner.prefs",
                Context.MODE_PRIVATE).getString("pre_user_uuid", null))
            val response =
                TasksSync(
                    user.email,
                    user.password
                ).api()
                    .deleteTask(resourceId).execute()
            // Only a successful HTTP status flips the flag, and insertOrReplace persists it.
            // Failed entries stay unprocessed and are picked up again by a later pass.
            if (response.isSuccessful) {
                it.processed = true
                dao.insertOrReplace(it)
            }
        }

    }

    /**
     * Gives every local task that has no ledger entry of this type a create entry. For example,
     * with tasks A, B and C and an existing entry only for B, create entries are recorded for A
     * and C. A task with any entry of this type is skipped, whatever that entry's operation or
     * processed state.
     */
    override fun resetSync(context: Context) {
        val allTasks = (context.applicationContext as ApplicationContext).taskDao.queryBuilder().list().map { it.uuid }.toList()
        val applicationContext = context.applicationContext as ApplicationContext
        // tasks without any ledger entry get a create entry
        allTasks.filter { uuid ->
            val query = applicationContext.synchronizationLedgerDao.queryBuilder().where(
                SynchronizationLedgerDao.Properties.ObjectType.eq(objectType),
                SynchronizationLedgerDao.Properties.ObjectIosUuid.eq(uuid))
            // A count of zero means no entry of this type exists for the uuid.
            query.count() < 1L
        }.toList().forEach {
            recordCreateForObject(context, it)
        }
    }

    /**
     * Fetches the user's full remote task list asynchronously and merges it into the local store.
     */
    override fun downloadRemote(context: Context) {
        val user = (context as ApplicationContext).userDao.load(context.getSharedPreferences("org.aplus.planner.prefs",
            Context.MODE_PRIVATE).getString("pre_user_uuid", null))

        val userUuid = context.getSharedPreferences("org.aplus.planner.prefs",
            Context.MODE_PRIVATE).getString("pre_user_uuid", null)
        // Remote tasks are pulled only when a user uuid is stored and a user with an e-mail is
        // stored under it.
        if (userUuid != null && ReminderScheduler(context).getUserEmail(userUuid) != null) {
            // The list is requested by the stored user's own uuid.
            val call: Call<ApiResponse<List<TaskResource>>> = TasksSync(
                user.email,
                user.password
            ).api()
                .fetchTasks(user.uuid)
            call.enqueue(object: Callback<ApiResponse<List<TaskResource>>> {
                override fun onResponse(
                    call: Call<ApiResponse<List<TaskResource>>>,
                    response: Response<ApiResponse<List<TaskResource>>>
                ) {
                    // Four guards: the HTTP status, a non-null body, the body's success flag and
                    // non-null data. If any guard fails, the response is ignored.
                    if (!response.isSuccessful) return
                    val apiResponse = response.body() ?: return
                    if (!apiResponse.isSuccess) return
                    val remoteTasks = apiResponse.data ?: return
                    // Converted from the whole remote list, so tasks with placeholder ids are
                    // still in it and are filtered out further down.
                    val locals = ResourceConverter.toTaskEntityList(remoteTasks)
                    // remote tasks without an iOS id get a new one and are uploaded again
                    val pendingUpload = remoteTasks.filter { it.iosUuid == "NO-IOS-ID" }.map{  rem -> rem.copy(iosUuid = UUID.randomUUID().toString()) }.toList()
                    // Stored first under their new random keys. For example, a remote list holding
                    // one task with iosUuid "NO-IOS-ID" and one with "x" yields one copy with a
                    // fresh UUID, which is saved here.
                    saveTasks(
                        context,
                        ResourceConverter.toTaskEntityList(pendingUpload)
                    )
                    val dao = (context as ApplicationContext).taskDao
                    // Declared as a var because it is assigned inside the transaction lambda.
                    var storable: List<Task> = emptyList()
                    // Tasks that already exist locally are excluded, so this download does not
                    // overwrite them. Only unknown ids are inserted.
                    context.daoSession!!.runInTx {
                        // only tasks that are not stored locally yet, placeholders aside
                        storable = locals.filter { it.uuid != "NO-IOS-ID" && dao.load(it.uuid) == null }
                    }
                    // Stores the remote tasks that are new to this device.
                    saveTasks(
                        context,
                        storable
                    )
                    val applicationContext = context.applicationContext as ApplicationContext
                    // Reads the stored uuid and user again. Without both, the re-identified tasks
                    // stay local and are not uploaded.
                    val ownerUuid = context.getSharedPreferences("org.aplus.planner.prefs",
                        Context.MODE_PRIVATE).getString("pre_user_uuid", null)
                    if (ownerUuid != null) {
                        val owner = applicationContext.userDao.load(ownerUuid)
                        if (owner != null) {
                            val taskDao = applicationContext.taskDao
                            val syncApi = TasksSync(
                                owner.email,
                                owner.password
                            ).api()
                            // now execute upload
                            if (pendingUpload.isNotEmpty()) {
                                // Sends the copies with fresh ids under the owner's uuid. The
                                // response goes to TaskDeleteCallback, which is given the task
                                // DAO.
                                val call2 = syncApi.uploadTasks(pendingUpload, owner.uuid)
                                call2.enqueue(TaskDeleteCallback(taskDao))
                            }
                        }
                    }
                }

                // A transport failure leaves both the local store and the ledger unchanged.
                override fun onFailure(call: Call<ApiResponse<List<TaskResource>>>, t: Throwable) {

                }
            })
        }

    }

    /**
     * Builds the callback that applies the server's advice for one ledger entry.
     * "download_remote_resource_override_local" fetches the task and overwrites the local row.
     * "upload_resource_as_update_op" sends the local task to the server. Both names are matched
     * ignoring case, and any other advice leaves the entry untouched.
     */
    override fun fetchSyncAdvice(entry: SyncLedgerEntry, context: Context, ownerUuid: String): Callback<ApiResponse<SyncClientAdvice>> {
        return object : Callback<ApiResponse<SyncClientAdvice>> {
            override fun onFailure(
                call: Call<ApiResponse<SyncClientAdvice>>,
                t: Throwable
            ) {

            }

            override fun onResponse(
                call: Call<ApiResponse<SyncClientAdvice>>,
                response: Response<ApiResponse<SyncClientAdvice>>
            ) {
                if (!response.isSuccessful) return
                val apiResponse = response.body() ?: return
                if (!apiResponse.isSuccess) return
                // apply sync advice
                val advice = apiResponse.data ?: return
                if (advice.proposedOperation.equals("download_remote_resource_override_local",
                        ignoreCase = true)) {
                    // An advice without an object id is ignored.
                    val objectIosUuid = advice.objectIosUuid ?: return
                    fetchTask(objectIosUuid, context, entry)
                } else if (advice.proposedOperation.equals("upload_resource_as_update_op", ignoreCase = true)) {
                    val objectIosUuid = advice.objectIosUuid ?: return
                    val user = (context.applicationContext as ApplicationContext).userDao.load(context.getSharedPreferences("org.aplus.planner.prefs",
                        Context.MODE_PRIVATE).getString("pre_user_uuid", null))
                    // The task is looked up by the id in the advice, not by the entry's own id. If
                    // no such task exists locally, nothing is sent and the entry stays
                    // unprocessed.
                    val localTask = (context.applicationContext as ApplicationContext).taskDao.load(objectIosUuid)
                    if (localTask != null) {
                        val apiTask = ResourceConverter.toTaskResource(
                            localTask,
                            user
                        )
                        val msgApi: TasksSync = TasksSync(
                            user.email,
                            user.password
                        )

                        // Proceed to update resource
                        msgApi.api().createTask(apiTask).enqueue(object: Callback<ApiResponse<SyncClientAdvice>> {
                            // The entry is marked processed only after this second call succeeds,
                            // not when the advice arrives.
                            override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>, response: Response<ApiResponse<SyncClientAdvice>>) {
                                if (!response.isSuccessful) return
                                val advice = response.body() ?: return
                                if (!advice.isSuccess) return
                                // Shadows the outer context with the application object for the
                                // DAO access below.
                                val context = (context.applicationContext as ApplicationContext)
                                // mark entry as processed
                                entry.processed = true
                                context.synchronizationLedgerDao.insertOrReplace(entry)
                            }
                            override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {

                            }
                        })
                    }
                }
            }
        }
    }


    /**
     * Builds a callback that downloads every listed task whose id is not the placeholder. It
     * passes a null entry, so no ledger row is touched.
     */
    override fun fetchActiveDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onFailure(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                t: Throwable
            ) {

            }

            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                if (!response.isSuccessful) return
                val apiResponse = response.body() ?: return
                if (!apiResponse.isSuccess) return
                val activeDeviceEntries = apiResponse.data ?: return
                // records that have an iOS id are downloaded from remote
                activeDeviceEntries.forEach {
                    val iosUuid = it.iosUuid
                    // Because the match ignores case, "no-ios-id" is skipped too.
                    if (!iosUuid.equals("NO-IOS-ID", ignoreCase = true)) {
                        fetchTask(iosUuid, context, null)
                    }
                }
            }
        }
    }

    /**
     * Writes all records in one transaction, replacing rows that share a key. An empty list writes
     * nothing.
     */
    fun saveTasks(
        context: Context,
        records: List<Task>
    ) {
        (context.applicationContext as ApplicationContext).also { applicationContext ->
            val dao = applicationContext.taskDao
            applicationContext.daoSession!!.runInTx {
                dao.insertOrReplaceInTx(records)
            }
        }
    }

    /**
     * Fetches one task by id and overwrites the local row with it. A non-String id makes it return
     * before any request is made.
     */
    fun fetchTask(objectId: Any, context: Context, entry: SyncLedgerEntry?) {
        val taskIdLogic = objectId as? String ?: return

        val user = (context as ApplicationContext).userDao.load(context.getSharedPreferences("org.aplus.planner.prefs",
            Context.MODE_PRIVATE).getString("pre_user_uuid", null))

        // Holds the id to fetch, taken from objectId after the String check.
        val remoteFetch = taskIdLogic

        val msgApi: TasksSync = TasksSync(
            user.email,
            user.password
        )
        // Proceed to fetch the task
        msgApi.api().fetchTask(remoteFetch).enqueue(object: Callback<ApiResponse<TaskResource>> {
            override fun onResponse(call: Call<ApiResponse<TaskResource>>, response: Response<ApiResponse<TaskResource>>) {
                if (!response.isSuccessful) return
                val apiResponse = response.body() ?: return
                if (!apiResponse.isSuccess) return
                val data = apiResponse.data ?: return
                // insertOrReplace means the remote version replaces any local edits to this task.
                val task = ResourceConverter.toTaskEntity(data)
                val context = (context.applicationContext as ApplicationContext)
                context.taskDao.insertOrReplace(task)
                // A null entry comes from the device-id path. Only the advice path passes an entry
                // to mark.
                if (entry == null) return
                // mark entry as processed
                entry.processed = true
                context.synchronizationLedgerDao.insertOrReplace(entry)
            }
            override fun onFailure(call: Call<ApiResponse<TaskResource>>, t: Throwable) {

            }
        })
    }

    /**
     * Builds a callback that deletes the local task of each listed non-placeholder id. Ids with no
     * local row are skipped, because load returns null.
     */
    override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onFailure(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                t: Throwable
            ) {

            }

            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                if (!response.isSuccessful) return
                val apiResponse = response.body() ?: return
                if (!apiResponse.isSuccess) return
                val activeDeviceEntries = apiResponse.data ?: return
                // the local task of every listed id is removed, placeholders aside
                val dao = (context.applicationContext as ApplicationContext).taskDao
                activeDeviceEntries.forEach {
                    val iosUuid = it.iosUuid
                    if (!iosUuid.equals("NO-IOS-ID", ignoreCase = true)) {
                        dao.load(iosUuid)?.also {
                            dao.delete(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every entry of this object type is marked processed after a successful upload, including
     * entries whose task no longer exists locally. Other entries passed in are left as they are.
     */
    override fun uploadOperations(
        localLedgerInsertions: List<SyncLedgerEntry>,
        context: ApplicationContext,
        localUserEmail: String
    ) {
        // Returns without uploading when no user uuid is stored or no user is found for it.
        val userUuid = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null) ?: return

        val user = context.userDao.load(userUuid) ?: return

        // Captured before the request is enqueued, so the callback marks exactly this list of
        // entries.
        val uploadedEntries = localLedgerInsertions.filter { it.objectType == objectType }
        // only entries of this type whose task still exists locally are uploaded
        val ops = localLedgerInsertions.asSequence()
            .filter { it.objectType == objectType }
            .mapNotNull { context.taskDao.load(it.objectIosUuid) }
            .map { ResourceConverter.toTaskResource(it, user) }
            .toList()

        // Create API instance and enqueue POST
        val msgApi: TasksSync = TasksSync(
            user.email,
            user.password
        )

        // Uploads the converted tasks under the user's uuid. The server answers with one advice
        // per task.
        msgApi.api().uploadTasks(ops, user.uuid).enqueue(object: Callback<ApiResponse<List<SyncClientAdvice>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<SyncClientAdvice>>>,
                response: Response<ApiResponse<List<SyncClientAdvice>>>
            ) {
                if (!response.isSuccessful) return
                val apiResponse = response.body() ?: return
                if (!apiResponse.isSuccess) return
                val data = apiResponse.data ?: return
                data.forEach {
                    // A "delete_local" advice, matched ignoring case, removes the matching local
                    // task if it still exists. Other advice in this response is ignored.
                    if (it.proposedOperation.equals("delete_local", true)) {
                        context.taskDao.load(it.objectIosUuid)?.also {
                            context.taskDao.delete(it)
                        }
                    }
                }

                // mark entry as processed
                uploadedEntries.map {
                    // Uses the inherited markProcessed, then writes each entry back with
                    // insertOrReplace. This happens only after all four response guards pass, so a
                    // failed upload leaves every entry pending.
                    markProcessed(it)
                    it
                }.toList().also {
                    it.forEach {
                        context.synchronizationLedgerDao.insertOrReplace(it)
                    }
                }
            }
            // A transport failure marks nothing, and the entries stay pending.
            override fun onFailure(
                call: Call<ApiResponse<List<SyncClientAdvice>>>,
                t: Throwable
            ) {

            }
        })
    }

}
