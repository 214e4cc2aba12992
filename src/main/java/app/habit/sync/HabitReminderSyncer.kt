/*
 * Keeps habit reminders in the local greenDAO store and on the HabitsSync server in step, with the
 * sync ledger recording which local changes still have to be sent. downloadRemote pulls every
 * remote reminder, gives those without a local id a random one, saves them, overwrites rows
 * already present, and then re-uploads the renumbered ones. uploadOperations and pushLocalDeletes
 * send pending ledger work and mark entries processed only after a successful response.
 * fetchSyncAdvice, fetchDeviceIds and fetchActiveDeviceIds return Retrofit callbacks for the
 * caller to enqueue, and they act on what the server answers. Each network call first looks up the
 * current user by the uuid kept in SharedPreferences and uses that user's email and password.
 */
package app.habit.sync

import android.content.Context
import android.content.SharedPreferences
import app.api.HabitsSync
import app.database.reminders.HabitReminder
import app.reminder.ReminderScheduler
import sync.SyncLedgerEntry
import app.sync.ledger.SyncLedgerWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.habits.HabitReminderResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.database.greendao.entites.User
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The type tag handed to SyncLedgerWriter is the same string as resourceType below; every ledger
 * filter in this class compares against resourceType, so the two must stay equal.
 */
class HabitReminderSyncer(habitsSync: HabitsSync) :
    SyncLedgerWriter<HabitReminder?, HabitReminderResource?>(
        "Habit_Reminder_obj",
        habitsSync
    ) {
    /**
     * Ledger entries whose objectType differs from this value are skipped by uploadOperations,
     * pushLocalDeletes and resetSync.
     */
    val resourceType: String = "Habit_Reminder_obj"

    /**
     * Sends the request only when a user row exists for the stored uuid and
     * ReminderScheduler.getUserEmail returns non-null for it; all local writes happen later,
     * inside the callback.
     */
    override fun downloadRemote(context: Context) {
        val callback: Callback<ApiResponse<List<HabitReminderResource>>> =
            object : Callback<ApiResponse<List<HabitReminderResource>>> {
                override fun onResponse(
                    call: Call<ApiResponse<List<HabitReminderResource>>>,
                    response: Response<ApiResponse<List<HabitReminderResource>>>
                ) {
                    // A failed HTTP status, a missing body or null data each leave the local store
                    // untouched.
                    if (!response.isSuccessful) return
                    val body: ApiResponse<List<HabitReminderResource>>? = response.body()
                    if (body == null) return
                    val bodyData: List<HabitReminderResource>? = body.data
                    if (bodyData == null) return
                    // Converts every downloaded item, including those still carrying the -1 id
                    // marker; this list is used below only to find rows that already exist
                    // locally.
                    val resources = ResourceConverter.toHabitReminderEntityList(bodyData)
                    // Resources without a local id get a random one
                    val nullIdResources = bodyData
                        .filter { resource: HabitReminderResource -> resource.androidId == -1L }
                        .toList()
                        .map { localResource: HabitReminderResource ->
                            localResource.copy(androidId = Random.nextLong())
                        }
                        .toList()
                    // Example: a remote item with androidId -1 becomes a copy with a random Long
                    // id, is converted here and is then inserted as a new local row.
                    val localResources = ResourceConverter.toHabitReminderEntityList(
                        nullIdResources
                    )
                    // Stores the renumbered reminders before the update pass, each in its own
                    // transaction via saveRecords.
                    saveRecords(context, localResources)
                    val appContext = context as ApplicationContext
                    val reminderDao = appContext.habitReminderDao
                    var updates: List<HabitReminder?> = emptyList()
                    // Keeps only entities whose id already has a local row, so remote items this
                    // device has never stored are not added by the update pass.
                    appContext.daoSession!!.runInTx {
                        updates = resources.filter { entity -> reminderDao.load(entity.id) != null }
                    }
                    // insertOrReplace overwrites those existing rows with the server's values.
                    saveRecords(context, updates)

                    val ctx = context.getApplicationContext() as ApplicationContext
                    val prefs: SharedPreferences = context.getSharedPreferences(
                        "org.aplus.planner.prefs", Context.MODE_PRIVATE
                    )
                    // Without a stored uuid or a matching user, the renumbered rows stay local and
                    // nothing is uploaded.
                    val uuid = prefs.getString("pre_user_uuid", null)
                    if (uuid == null) {
                        return
                    }

                    val user: User? = ctx.getUserDao().load(uuid)
                    if (user == null) {
                        return
                    }
                    val service = HabitsSync(
                        user.getEmail(),
                        user.getPassword()
                    ).createService()
                    // Uploads the copies with their new ids so the server learns them; skipped
                    // when no item had the -1 marker.
                    if (!nullIdResources.isEmpty()) {
                        service.uploadRemindersForUser(nullIdResources, user.getUuid())
                            .enqueue(DeleteLocalAdviceCallbackB(ctx))
                    }
                }

                // Download errors are dropped here; nothing is retried within this method.
                override fun onFailure(
                    call: Call<ApiResponse<List<HabitReminderResource>>>,
                    t: Throwable
                ) {
                }
            }
        val ctx = context as ApplicationContext
        val prefs: SharedPreferences = context.getSharedPreferences(
            "org.aplus.planner.prefs", Context.MODE_PRIVATE
        )
        val uuid = prefs.getString("pre_user_uuid", null)
        // The callback repeats the user lookup because it may run after the stored uuid has
        // changed.
        val user = ctx.getUserDao().load(uuid)
        if (user == null) {
            return
        }
        val userUUID = prefs.getString("pre_user_uuid", null)
        if (userUUID != null) {
            // getUserEmail must give a non-null value for this uuid, otherwise no request is made.
            var schedulerRef = ReminderScheduler(context)
            var prefUUID = schedulerRef.getUserEmail(userUUID)
            if (prefUUID != null) {
                HabitsSync(user.getEmail(), user.getPassword())
                    .createService().getRemindersForUser(userUUID).enqueue(callback)
            }
        }
    }

    /**
     * Uploads the current local state of every pending reminder of this type in one request, then
     * applies the server's advice and marks the ledger entries processed.
     */
    override fun uploadOperations(
        pendingOps: List<SyncLedgerEntry>,
        context: ApplicationContext,
        storageDirectory: String
    ) {
        val prefs: SharedPreferences = context.getSharedPreferences(
            "org.aplus.planner.prefs", Context.MODE_PRIVATE
        )

        // With no stored uuid or no matching user, the method returns before sending, and
        // pendingOps stay unmarked.
        val uuid = prefs.getString("pre_user_uuid", null)
        if (uuid == null) {
            return
        }

        val user: User? = context.getUserDao().load(uuid)
        if (user == null) {
            return
        }
        // Filters by type, loads each row by objectAndroidId, drops entries whose row no longer
        // exists and converts the rest with the user. Example: three pending entries, two of this
        // type, one of them deleted locally, leaves one resource to upload.
        val resources = pendingOps.asSequence()
            .filter { ledgerEntry: SyncLedgerEntry ->
                ledgerEntry.objectType == resourceType
            }
            .map { ledgerEntry: SyncLedgerEntry ->
                context.getHabitReminderDao().load(
                    ledgerEntry.objectAndroidId
                )
            }
            .filter { localRecord -> localRecord != null }
            .map { localRecord ->
                ResourceConverter.toHabitReminderResource(
                    localRecord,
                    user
                )
            }
            .toList()

        val service =
            HabitsSync(user.getEmail(), user.getPassword()).createService()


        val callback: Callback<ApiResponse<List<SyncClientAdvice>>> =
            object : Callback<ApiResponse<List<SyncClientAdvice>>> {
                override fun onResponse(
                    call: Call<ApiResponse<List<SyncClientAdvice>>>,
                    response: Response<ApiResponse<List<SyncClientAdvice>>>
                ) {
                    if (!response.isSuccessful) return
                    val body: ApiResponse<List<SyncClientAdvice>>? = response.body()
                    if (body == null) return
                    // Unlike downloadRemote, this also requires the API-level success flag in the
                    // body before touching anything.
                    if (!body.isSuccess) return
                    val bodyData: List<SyncClientAdvice>? = body.data
                    if (bodyData == null) return
                    // Only delete_local advice is acted on; any other proposed operation is
                    // ignored. A row that is already gone is skipped rather than treated as an
                    // error.
                    for (advice: SyncClientAdvice in bodyData) {
                        if (advice.proposedOperation
                                .equals("delete_local", ignoreCase = true)
                        ) {
                            val androidId: Long = advice.objectAndroidId
                            val reminder: HabitReminder? =
                                context.getHabitReminderDao().load(androidId)
                            if (reminder != null) {
                                context.getHabitReminderDao().delete(reminder)
                            }
                        }
                    }

                    // Every entry of this type in pendingOps is marked, not only those that were
                    // in the batch. The entry object itself is what gets stored.
                    val processedLedgers = pendingOps.filter { entry: SyncLedgerEntry ->
                        entry.objectType == resourceType
                    }.map { entry: SyncLedgerEntry ->
                        markProcessed(
                            entry
                        )
                        entry
                    }

                    // The writes happen only after a successful response, so on failure none of
                    // the entries are marked processed here.
                    processedLedgers.forEach { o: SyncLedgerEntry ->
                        context
                            .getSynchronizationLedgerDao()
                            .insertOrReplace(o)
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponse<List<SyncClientAdvice>>>,
                    t: Throwable
                ) {
                }
            }

        // The request is enqueued even when the filtered list is empty.
        service.uploadRemindersForUser(resources, user.getUuid()).enqueue(callback)
    }

    /**
     * Sends each pending delete_ops entry of this type with a blocking execute call, one request
     * per entry, so it holds up the calling thread until all of them finish.
     */
    override fun pushLocalDeletes(context: Context) {
        val ctx = context.getApplicationContext() as ApplicationContext
        val ledgerDao = ctx.getSynchronizationLedgerDao()

        var prefs: SharedPreferences = context.getSharedPreferences(
            "org.aplus.planner.prefs", Context.MODE_PRIVATE
        );
        val userUUID = prefs.getString("pre_user_uuid", null)
        val user: User? = ctx.getUserDao().load(userUUID)
        if (user == null) {
            return
        }
        // A user without an email causes an early return and no deletes are sent.
        if (user.getEmail() == null) return

        // Pending deletions of reminders that still have to reach the server
        val pendingLedgers: List<SyncLedgerEntry> = ledgerDao.queryBuilder()
            .where(SynchronizationLedgerDao.Properties.Processed.eq(false))
            .where(
                SynchronizationLedgerDao.Properties.ObjectType.eq(
                    resourceType
                )
            )
            .where(
                SynchronizationLedgerDao.Properties.Operation.eq(
                    "delete_ops"
                )
            )
            .list()
        // Each entry is handled alone: a failed request leaves it unprocessed, so the next query
        // for processed = false picks it up again, while the entries that did succeed stay marked.
        for (entry: SyncLedgerEntry in pendingLedgers) {
            val androidId: Long = entry.objectAndroidId

            val remotePrefs = context.getSharedPreferences(
                "org.aplus.planner.prefs", Context.MODE_PRIVATE
            )
            val remoteUUID = remotePrefs.getString("pre_user_uuid", null)
            // The user is reloaded from the same preference key on every pass of the loop.
            val remoteUser = (context as ApplicationContext).getUserDao().load(remoteUUID)

            val callback: Response<ApiResponse<Boolean>> =
                HabitsSync(remoteUser.getEmail(), remoteUser.getPassword())
                    .createService().deleteReminder(androidId).execute()


            // Only the HTTP status is checked; the Boolean in the body is not read.
            if (callback.isSuccessful()) {
                entry.processed = true
                ledgerDao.insertOrReplace(entry)
            }
        }
    }

    /**
     * Queues a create operation for every local reminder that has no ledger entry of this type at
     * all, whatever its processed state.
     */
    override fun resetSync(context: Context) {
        // Collects the ids of all local reminder rows.
        val localIds = (context.getApplicationContext() as ApplicationContext).getHabitReminderDao().queryBuilder()
            .list()
            .map { it.id }
            .toList()
        val ctx = context.getApplicationContext() as ApplicationContext
        // Reminders without any ledger entry get a create op
        val resources = localIds
            .filter { localResourceLid ->
                ctx
                    .getSynchronizationLedgerDao()
                    .queryBuilder()
                    .where(
                        SynchronizationLedgerDao.Properties.ObjectType.eq(
                            resourceType
                        )
                    )
                    .where(
                        SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(
                            localResourceLid
                        )
                    )
                    .count() < 1
            }
            .toList()
        resources.forEach { r ->
            recordCreate(
                r, context
            )
        }
    }

    /**
     * Downloads one reminder by its android id, writes it over the local row and, when a ledger
     * entry is given, marks that entry processed. objectId must be a Long and context an
     * ApplicationContext, otherwise the casts throw.
     */
    fun fetchReminder(objectId: Any, context: Context, ledgerEntry: SyncLedgerEntry?) {
        val id = objectId as Long
        val ctx = context as ApplicationContext
        val prefs: SharedPreferences = context.getSharedPreferences(
            "org.aplus.planner.prefs", Context.MODE_PRIVATE
        )
        val uuid = prefs.getString("pre_user_uuid", null)
        // Returns quietly when no user matches the stored uuid.
        val user = ctx.getUserDao().load(uuid) ?: return

        HabitsSync(user.getEmail(), user.getPassword())
            .createService().getReminderByAndroidId(id)
            .enqueue(object : Callback<ApiResponse<HabitReminderResource>> {
                override fun onResponse(
                    call: Call<ApiResponse<HabitReminderResource>>,
                    response: Response<ApiResponse<HabitReminderResource>>
                ) {
                    if (!response.isSuccessful) return
                    val body: ApiResponse<HabitReminderResource>? = response.body()
                    if (body == null) return
                    val bodyData: HabitReminderResource? = body.data
                    if (bodyData == null) return
                    val localId: Long = bodyData.androidId
                    val habitId: Long = bodyData.habitAndroidId
                    val timeStr: String? = bodyData.reminderTimeUTC
                    // Read with the date and time pattern the uploads send, in the device's default
                    // time zone, so the reminder keeps its time of day.
                    val fmt1 = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.ENGLISH
                    )
                    // Any parse exception, including one from a null time string, returns before
                    // anything is saved, so a passed ledger entry also stays unprocessed.
                    var plDate: Date? = null
                    try {
                        plDate = fmt1.parse(timeStr) ?: Date()
                    } catch (e: Exception) {
                        return
                    }
                    val message: String? = bodyData.message
                    val notified: Boolean = bodyData.notified
                    val cancelled: Boolean = bodyData.cancelled
                    val scheduled: Boolean = bodyData.scheduled
                    // Arguments go in the order id, habit id, time, message, then the notified,
                    // cancelled and scheduled flags.
                    val entity = HabitReminder(
                        localId,
                        habitId, plDate, message, notified, cancelled, scheduled
                    )
                    val appContext = context.getApplicationContext() as ApplicationContext
                    // Keyed by localId, so an existing row with that id is replaced by the server
                    // copy.
                    appContext.getHabitReminderDao().insertOrReplace(entity)
                    // A null entry means the caller only wanted the data refreshed, as
                    // fetchActiveDeviceIds does.
                    if (ledgerEntry == null) return
                    ledgerEntry.processed = true
                    appContext.getSynchronizationLedgerDao().insertOrReplace(ledgerEntry)
                }

                override fun onFailure(
                    call: Call<ApiResponse<HabitReminderResource>>,
                    t: Throwable
                ) {
                }
            })
    }

    /**
     * Writes all records in one insertOrReplace batch inside a transaction; rows with ids that are
     * already stored are overwritten.
     */
    fun saveRecords(context: Context, records: List<HabitReminder?>) {
        val ctx = context.getApplicationContext() as ApplicationContext
        val dao = ctx.getHabitReminderDao()
        ctx.daoSession!!.runInTx {
            dao.insertOrReplaceInTx(records)
        }
    }

    /**
     * Builds the callback for a single ledger entry's advice request; the caller enqueues it. Two
     * proposed operations are handled and any other is ignored.
     */
    override fun fetchSyncAdvice(
        syncLedgerEntryasyncTasks: SyncLedgerEntry,
        context: Context,
        storageDirectory: String
    ): Callback<ApiResponse<SyncClientAdvice>> {
        return object : Callback<ApiResponse<SyncClientAdvice>> {
            override fun onResponse(
                call: Call<ApiResponse<SyncClientAdvice>>,
                response: Response<ApiResponse<SyncClientAdvice>>
            ) {
                if (!response.isSuccessful) return
                val advice: SyncClientAdvice? = response.body()?.data
                if (advice == null) return
                if (advice.proposedOperation.equals(
                        "download_remote_resource_override_local",
                        ignoreCase = true
                    )
                ) {
                    // Marking the ledger entry is left to fetchReminder, which does it only after
                    // the download is stored.
                    fetchReminder(
                        advice.objectAndroidId,
                        context,
                        syncLedgerEntryasyncTasks
                    )
                    return
                }
                if (advice
                        .proposedOperation
                        .equals(
                            "upload_resource_as_update_op", ignoreCase = true
                        )
                ) {
                    // Re-sends the local reminder named by the advice; if that row is gone,
                    // nothing is sent and the ledger entry stays unprocessed.
                    val objectId: Long = advice.objectAndroidId
                    val ctx = context.getApplicationContext() as ApplicationContext
                    val prefs: SharedPreferences = context.getSharedPreferences(
                        "org.aplus.planner.prefs", Context.MODE_PRIVATE
                    )
                    val uuid = prefs.getString("pre_user_uuid", null)
                    val user = ctx.getUserDao().load(uuid)

                    val pref: HabitReminder? = ctx.getHabitReminderDao().load(objectId)
                    if (pref == null) return
                    val isoDate = pref.reminderTime
                    // Uses the same pattern fetchReminder parses with, so the date and the time of
                    // day travel in either direction.
                    val fmt1 = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.ENGLISH
                    )
                    // The time of day is kept in the string, so fetchReminder can rebuild the same
                    // Date on another device.
                    val timeStr = fmt1.format(isoDate)
                    val message: String = pref.message
                    val notified: Boolean = pref.isNotified
                    val cancelled: Boolean = pref.isCancelled
                    val scheduled: Boolean = pref.isScheduled
                    // storageDirectory is passed as the third argument, and the type string
                    // matches resourceType.
                    val resource = HabitReminderResource(
                        objectId,
                        "NO-IOS-ID",
                        storageDirectory,
                        "Android",
                        "Habit_Reminder_obj",
                        timeStr,
                        message,
                        pref.habitId,
                        "NO-IOS-ID",
                        notified,
                        cancelled,
                        scheduled
                    )
                    HabitsSync(user.getEmail(), user.getPassword())
                        .createService()
                        .createReminder(resource)
                        .enqueue(object : Callback<ApiResponse<SyncClientAdvice>> {
                            override fun onResponse(
                                call: Call<ApiResponse<SyncClientAdvice>>,
                                response: Response<ApiResponse<SyncClientAdvice>>
                            ) {
                                // Only the HTTP status is checked before the ledger entry is
                                // marked processed; the advice in the body is not read.
                                if (!response.isSuccessful) return
                                val ctx = context.getApplicationContext() as ApplicationContext
                                syncLedgerEntryasyncTasks.processed = true
                                ctx.getSynchronizationLedgerDao().insertOrReplace(
                                    syncLedgerEntryasyncTasks
                                )
                            }

                            override fun onFailure(
                                call: Call<ApiResponse<SyncClientAdvice>>,
                                t: Throwable
                            ) {
                            }
                        })
                }
            }

            override fun onFailure(
                call: Call<ApiResponse<SyncClientAdvice>>,
                t: Throwable
            ) {
            }
        }
    }

    /**
     * Every listed androidId other than -1 is deleted locally. -1 is the same "no local id" marker
     * filtered for in downloadRemote.
     */
    override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                // A failed response or null data deletes nothing.
                if (!response.isSuccessful) return
                val data: List<MultiDeviceIDWrapper>? = response.body()?.data
                if (data != null) {
                    for (wrapper: MultiDeviceIDWrapper in data) {
                        // Each id is looked up separately, and ids with no local row are skipped.
                        val ctx = context.getApplicationContext() as ApplicationContext

                        val androidId: Long = wrapper.androidId
                        if (androidId != -1L) {
                            val reminder: HabitReminder? = ctx.getHabitReminderDao().load(androidId)
                            if (reminder != null) {
                                ctx.getHabitReminderDao().delete(reminder)
                            }
                        }
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                t: Throwable
            ) {
            }
        }
    }

    /**
     * Returns a callback that downloads every listed reminder again through fetchReminder, one
     * request per id, without any ledger entry to mark.
     */
    override fun fetchActiveDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                if (!response.isSuccessful) return
                val data: List<MultiDeviceIDWrapper>? = response.body()?.data
                if (data != null) {
                    for (wrapper: MultiDeviceIDWrapper in data) {
                        val androidId: Long = wrapper.androidId
                        // -1 is skipped here as well, since it names no local row to fetch.
                        if (androidId != -1L) {
                            fetchReminder(androidId, context, null)
                        }
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                t: Throwable
            ) {
            }
        }
    }
}
