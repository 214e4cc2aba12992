/*
 * Synchronises local habit records with a remote habits API through Retrofit, building on the
 * ledger logic of SyncLedgerWriter. Downloads save server habits into the local greenDAO tables.
 * Uploads send the habits named by ledger entries and apply the advice that comes back, and
 * deletes push the removals recorded in the ledger. Each network path reads the current user's
 * uuid from the "org.aplus.planner.prefs" preferences, loads that user and builds a fresh
 * HabitsSync API from the user's email and password. The callbacks defined here write habits or
 * mark ledger entries processed only after a successful HTTP response, and their onFailure
 * handlers are empty, so failed work leaves entries unprocessed.
 */
package app.habit.sync

import android.content.Context
import app.api.HabitsSync
import app.background2.TaskRunner
import app.background3.BackgroundTask
import app.reminder.ReminderScheduler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sync.SyncLedgerEntry
import app.sync.ledger.SyncLedgerWriter
import app.util.DateUtils
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.habits.HabitResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao
import app.database.media.Habit
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/**
 * The companion's typeName "Habit_obj" is passed to the superclass together with the HabitsSync
 * instance, and fetchSyncAdvice reuses it as the resource type string.
 */
class HabitSync(habitsSync: HabitsSync) : SyncLedgerWriter<Habit, HabitResource>(
    typeName, habitsSync
) {


    /**
     * Fetches every habit of the stored user and does all local work in the anonymous callback. No
     * request is sent unless a uuid is stored and ReminderScheduler returns an email for it.
     */
    override fun downloadRemote(context: Context) {
        val habitsCall = object : Callback<ApiResponse<List<HabitResource>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<HabitResource>>>,
                response: Response<ApiResponse<List<HabitResource>>>
            ) {
                // A failed HTTP status, a missing body or missing data ends the download before
                // any local write.
                if (!response.isSuccessful) {
                    return
                }
                val apiResponse = response.body() ?: return
                val resources = apiResponse.data ?: return
                // Holds every downloaded resource, including those still carrying -1, and is
                // handed to BackgroundTask below.
                val habits = ResourceConverter.toHabitResources(resources)


                // Resources without an Android id (-1) get a random one.
                val missingAndroidIds = resources.filter { it.androidId == -1L }.toList()
                // Only the copies are kept. For example, resources with ids 5, -1 and -1 yield two
                // copies with fresh random Long ids, and the id 5 resource is left out.
                val patchedResources = missingAndroidIds.map { res ->
                    res.copy(androidId = Random.nextLong())
                }
                val mappedHabits = ResourceConverter.toHabitResources(patchedResources)
                // The patched habits are saved first, in their own transaction, before the full
                // list is processed.
                saveHabits(context, mappedHabits)
                val app = context as ApplicationContext
                // One-slot holder seeded with an empty list. BackgroundTask receives it along with
                // the full habit list, and whatever sits in slot 0 after that transaction is saved
                // next. If nothing is placed there, an empty list is saved.
                val leftOverWithDartMappings = mutableListOf<List<Habit>>(emptyList())
                app.daoSession!!.runInTx(BackgroundTask(leftOverWithDartMappings, habits ,app.habitDao,4))
                saveHabits(context, leftOverWithDartMappings[0])

                // Also push-back mapped resources.
                val apk = context.applicationContext as ApplicationContext
                // The user lookup comes after the local saves, so a missing uuid or user still
                // leaves the downloaded habits stored.
                val prefs = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                val uuid = prefs.getString("pre_user_uuid", null) ?: return
                val user = apk.userDao.load(uuid) ?: return
                val authedCall = HabitsSync(user.email, user.password).createApi()
                // No upload happens when no downloaded resource lacked an Android id.
                if (patchedResources.isEmpty()) {
                    return
                }
                // Sends the patched copies, carrying their newly assigned ids, back to the server
                // under the user's uuid.
                authedCall.uploadHabitsForUser(patchedResources, user.uuid).enqueue(DeleteLocalAdviceCallbackC(apk))
            }

            override fun onFailure(call: Call<ApiResponse<List<HabitResource>>>, t: Throwable) {
            }
        }

        val apk = context as ApplicationContext
        val user = apk.userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null))
        val prefs = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val uuid = prefs.getString("pre_user_uuid", null)
        // The email only gates the request. A null uuid or a null email returns here, and the
        // value is not passed on.
        val email = uuid?.let { ReminderScheduler(context).getUserEmail(it) } ?: return
        val call = HabitsSync(user!!.email, user.password).createApi()
        call.getHabitsForUser(user.uuid).enqueue(habitsCall)
    }

    /**
     * Uploads the habits referenced by the given sync ledger entries and applies
     * the server's advice to the local data.
     */
    override fun uploadOperations(
        entries: List<SyncLedgerEntry>,
        context: ApplicationContext,
        userKey: String
    ) {

        val app = context
        val prefs = app.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        // A missing uuid or user returns without a request, leaving every entry unprocessed for a
        // later call.
        val uuid = prefs.getString("pre_user_uuid", null) ?: return
        val user = app.userDao.load(uuid) ?: return

        // Keeps entries of this writer's objectType, loads each habit by its Android id and drops
        // ids with no local row. For example, three habit entries where one habit was already
        // deleted yield two resources.
        val resources = entries
            .asSequence()
            .filter { it.objectType == objectType }
            .map { entry -> app.habitDao.load(entry.objectAndroidId) }
            .filter { it != null }
            .map { habit ->
                ResourceConverter.toHabitResource(habit, user)
            }
            .toList()

        val call = HabitsSync(user!!.email, user!!.password).createApi()
        // The callback receives the full entries list, not the filtered one, so after a successful
        // response every entry passed in here is marked processed.
        call.uploadHabitsForUser(resources, user!!.uuid)
            .enqueue(SyncAdviceCallback(entries, app, this))
    }


    /**
     * Sends the unprocessed habit deletions recorded in the sync ledger to the
     * server and marks each ledger entry as processed once its delete request succeeds.
     */
    override fun pushLocalDeletes(context: Context) {
        val apk = context.applicationContext as ApplicationContext
        val dao = apk.synchronizationLedgerDao
        // Returns before any request when no user is stored or the stored user has no email.
        val user = apk.userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null))
        if (user == null) {
            return
        }
        if (user.email == null) {
            return
        }

        // Unprocessed delete operations for habits
        val remoteItems = dao.queryBuilder()
            .where(SynchronizationLedgerDao.Properties.Processed.eq(false))
            .where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
            .where(SynchronizationLedgerDao.Properties.Operation.eq("delete_ops"))
            .list()

        // execute() is synchronous, so the loop blocks its thread for each request in turn. A
        // failed response leaves the entry unprocessed, and the same query returns it on the next
        // call. An exception thrown by execute() ends the loop and propagates to the caller.
        for (item in remoteItems) {
            val id = item.objectAndroidId
            val apk = context as ApplicationContext
            val prefs = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            val uuid = prefs.getString("pre_user_uuid", null)
            val user = apk.userDao.load(uuid)!!
            val call = HabitsSync(user.email, user.password).createApi()
            val response = call.deleteHabit(id).execute()
            if (response.isSuccessful) {
                item.processed = true
                dao.insertOrReplace(item)
            }
        }
    }

    /**
     * Scans the local habit table and ensures a corresponding sync ledger entry exists.
     * Habits without an entry are recorded as newly created.
     */
    override fun resetSync(context: Context) {
        // Fetch all local habits
        val locals = (context.applicationContext as ApplicationContext)
            .habitDao.queryBuilder().list()
        val localIds = locals.map(Habit::getId).toList()
        val apk = context.applicationContext as ApplicationContext
        // Runs one count query per local habit. An id is kept only when no ledger entry of this
        // type exists for it, whether processed or not, so habits already in the ledger are never
        // recorded twice.
        val lostRemotes = localIds.filter { id ->
            apk
                .synchronizationLedgerDao.queryBuilder()
                .where(SynchronizationLedgerDao.Properties.ObjectType.eq(objectType))
                .where(SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(id))
                .count() < 1
        }.toList()

        lostRemotes.forEach { id->
            // Record these habits as locally created
            recordCreate(id,context)
        }



    }


    /**
     * objectId must be a Long or the cast throws. HabitFetchCallback overwrites the local row, and
     * a non-null entry is marked processed there after success.
     */
    fun fetchHabitById(objectId: Any, context: Context, entry: SyncLedgerEntry?) {
        val aId = objectId as Long
        val call = HabitFetchCallback(context, entry)
        val apk = context as ApplicationContext
        val user = apk.userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString("pre_user_uuid", null))!!
        HabitsSync(user.email, user.password).createApi().getHabitByAndroidId(aId).enqueue(call)
    }

    /**
     * Runs TaskRunner over the habit DAO and the given records inside a single DAO-session
     * transaction.
     */
    fun saveHabits(context: Context, records: List<Habit>) {
        val apk = context.applicationContext as ApplicationContext
        val daoSession = apk.daoSession
        val habitDao = apk.habitDao
        daoSession!!.runInTx(TaskRunner(8,habitDao,records))
    }

    /**
     * Builds a callback that acts on a single advice. Operation names are compared
     * case-insensitively, and any other proposed operation is ignored, so the entry stays
     * unprocessed.
     */
    override fun fetchSyncAdvice(
        entry: SyncLedgerEntry,
        context: Context,
        userEmail: String
    ): Callback<ApiResponse<SyncClientAdvice>> {
        return object  : Callback<ApiResponse<SyncClientAdvice>> {
            override fun onResponse(
                call: Call<ApiResponse<SyncClientAdvice>>,
                response: Response<ApiResponse<SyncClientAdvice>>
            ) {
                if (!response.isSuccessful) {
                    return@onResponse
                }


                val advice = response.body()?.data ?: return
                // Advice to take the server copy routes through fetchHabitById, which replaces the
                // local row and marks this entry processed.
                val proposedOps = advice.proposedOperation.equals("download_remote_resource_override_local",true)
                if(proposedOps){
                    // Fetch remote resource, and override local.
                    val remoteObjectId = advice.objectAndroidId
                    fetchHabitById(remoteObjectId,context,entry)
                }else if(advice.proposedOperation.equals("upload_resource_as_update_op",true)){
                    // Upload changes rather than attempting to override remote entity.
                    val remoteObjectId = advice.objectAndroidId!!

                    val callback = UploadResultCallback(context, entry)
                    val apk = context.applicationContext as ApplicationContext
                    val prefs = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    val uuid = prefs.getString("pre_user_uuid", null)
                    val user = apk.userDao.load(uuid)
                    // If the habit is no longer stored locally, nothing is sent and the entry
                    // stays unprocessed.
                    val habit = apk.habitDao.load(remoteObjectId)
                    if (habit != null) {
                        val entryDate = DateUtils.formatIsoDate(habit.entryDate)
                        val lastRecordDate = DateUtils.formatIsoDate(habit.lastRecordedDate)
                        // Fields with no local source get fixed placeholder strings. Both dates
                        // are formatted with DateUtils.formatIsoDate, and the sender's email and
                        // typeName fill the owner and type slots.
                        val r =
                            HabitResource(remoteObjectId, "NO-IOS-ID",
                                userEmail, "Android",typeName,
                                habit.name,
                                habit.dailyFrequency, habit.imageId, habit.imageResName,
                                habit.colorId,"MISSING_IOS_COLOR_RES_NAME_HOLDER", entryDate,
                                lastRecordDate, habit.recordedFrequency, habit.timeOfDay

                            )
                        // The resource is sent through createHabit, and UploadResultCallback marks
                        // the entry processed once that request succeeds.
                        HabitsSync(user.email, user.password).createApi().createHabit(r).enqueue(callback)
                    }
                }

            }

            override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
            }


        }
    }

    /**
     * Returns a callback that removes every local habit whose Android id appears in the server's
     * list.
     */
    override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return MultiDeviceDeleteCallback(context)
    }

    /**
     * Returns a callback that re-downloads each listed habit by id, so each local copy is replaced
     * by the server version.
     */
    override fun fetchActiveDeviceIds(context: Context)
    :Callback<ApiResponse<List<MultiDeviceIDWrapper>>>{
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
            if (!response.isSuccessful) {
                return
            }
            val apiResponse = response.body()
            val data = apiResponse?.data
            if (data != null) {
                for (src in data) {
                    val androidId = src.androidId
                    // -1 marks a missing Android id, as in downloadRemote. A null entry means no
                    // ledger entry is updated.
                    if (androidId != -1L) {
                        fetchHabitById(androidId, context!!, null)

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
     * Marks its single ledger entry processed and persists it after a successful HTTP status. The
     * response body is never read.
     */
    private class UploadResultCallback(private val context: Context, private val entry: SyncLedgerEntry) : Callback<ApiResponse<SyncClientAdvice>> {
        override fun onResponse(
            call: Call<ApiResponse<SyncClientAdvice>>,
            response: Response<ApiResponse<SyncClientAdvice>>
        ) {
            if (!response.isSuccessful) {
                return
            }
            val apk = context.applicationContext as ApplicationContext
            entry.processed = true
            apk.synchronizationLedgerDao.insertOrReplace(entry)
        }

        override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
        }


    }

    private class MultiDeviceDeleteCallback(private val context: Context) : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        override fun onResponse(
            call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
            response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
        ) {
            // Any failed status or missing body or data leaves local habits untouched.
            if (!response.isSuccessful) {
                return
            }
            val apiResponse = response.body()
            if (apiResponse != null) {
                val data = apiResponse.data
                if (data != null) {
                    for (src in data) {
                        val apk = context.applicationContext as ApplicationContext
                        val androidId = src.androidId
                        // Ids of -1 and ids with no local row are skipped, so a repeated list
                        // deletes nothing new.
                        if (androidId != -1L) {
                            val resource = apk.habitDao.load(androidId)
                            if (resource != null) {
                                apk.habitDao.delete(resource)
                            }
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

    /**
     * Rebuilds a Habit from the fetched resource and stores it with insertOrReplace, so an
     * existing row with the same id is overwritten rather than duplicated.
     */
    private class HabitFetchCallback(private val context: Context, private val entry: SyncLedgerEntry?) : Callback<ApiResponse<HabitResource>> {
        override fun onResponse(
            call: Call<ApiResponse<HabitResource>>,
            response: Response<ApiResponse<HabitResource>>
        ) {
            if (!response.isSuccessful) {
                return
            }
            // A missing body or data ends the callback with nothing saved and the entry left
            // unprocessed.
            val resp = response.body() ?: return
            val src = resp.data ?: return
            val id =   src.androidId
            val name =             src.name
            val dailyFrequency =   src.dailyFrequency
            val imageId =          src.imageId
            val imageResName =     src.imageResName
            val colorId =          src.colorId
            val entryDateStr =     src.entryDate
            val entryDateParsed = try {

                // Dates are parsed as yyyy-MM-dd in the English locale. A missing or malformed
                // string ends the callback, so the habit is not saved.
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    .parse(entryDateStr) ?: Date()

            } catch (e: Exception) {
                return
            }
            val lastRecordedDateStr =      src.lastRecordedDate
            val lastRecordedDateParsed = try {

                // Same parsing rules as entryDate. A bad lastRecordedDate also discards the habit,
                // even when entryDate parsed.
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    .parse(lastRecordedDateStr) ?: Date()

            } catch (e: Exception) {
                return
            }

            val lastRecordedDate = lastRecordedDateParsed
            val recordedFrequency =        src.recordedFrequency
            val timeOfDay =                src.timeOfDay

            // The constructor argument order must match Habit's constructor. The final argument is
            // always an empty string.
            val habit = Habit(
                id,
                name,
                dailyFrequency,
                imageId,
                imageResName,
                colorId,
                entryDateParsed,
                lastRecordedDate,
                recordedFrequency,
                timeOfDay,
                ""
            )
            val apk = context.applicationContext as ApplicationContext
            apk.habitDao.insertOrReplace(habit)

            // Mark the ledger entry as processed.
            if(entry!=null) {
                // Done only after the habit row is written, so a processed entry always has its
                // habit stored.
                entry.processed = true
                apk.synchronizationLedgerDao.insertOrReplace(entry)
            }
        }

        override fun onFailure(call: Call<ApiResponse<HabitResource>>, t: Throwable) {
        }

    }

    /**
     * Applies the advice list from a batch upload, then marks every uploaded entry processed.
     */
    private class SyncAdviceCallback(private val entries: List<SyncLedgerEntry>, private val context: ApplicationContext,
                                     private val habitSync: HabitSync) : Callback<ApiResponse<List<SyncClientAdvice>>> {
        override fun onResponse(
            call: Call<ApiResponse<List<SyncClientAdvice>>>,
            response: Response<ApiResponse<List<SyncClientAdvice>>>
        ) {
            // Both the HTTP status and the body's isSuccess flag must hold. Otherwise, or when
            // data is null, no entry is marked and all stay for a later upload.
            if (!response.isSuccessful) {
                return
            }
            val resp = response.body() ?: return
            if (!resp.isSuccess) {
                return
            }
            val advices = resp.data ?: return

            for (advice in advices) {
                // Only delete_local advice is acted on. Other operations in the list are skipped
                // without effect.
                if (advice.proposedOperation.equals("delete_local",true)) {
                    // Delete the local entity not the remote physical one.
                    val id = advice.objectAndroidId
                        // A habit already gone locally is ignored.
                        val habit = context.habitDao.load(id!!)
                        if (habit != null) {
                            context.habitDao.delete(habit)
                        }
                }

            }

            // Mark all uploaded entries as processed.
            val updated = ArrayList<SyncLedgerEntry>()
            // Entries are marked in one pass and saved in a second, including entries whose habit
            // an advice just deleted.
            for (entry in entries) {
                SyncLedgerWriter.markProcessed(entry)
                updated.add(entry)
            }
            // Persist the processed entries.
            for (entry in updated) {
                context.synchronizationLedgerDao.insertOrReplace(entry)
            }
        }

        override fun onFailure(call: Call<ApiResponse<List<SyncClientAdvice>>>, t: Throwable) {
        }
    }

    companion object {
        /**
         * Passed to the superclass constructor and used as the type field of resources built in
         * fetchSyncAdvice.
         */
        private const val typeName = "Habit_obj"
    }
}
