/*
 * Keeps locally stored habit progress records and a remote service in step, using the
 * synchronization ledger to track which local changes still need to go out. Ledger entries whose
 * type equals ledgerObjectType are uploaded in bulk by uploadOperations, while pending deletes are
 * sent one at a time by pushLocalDeletes and marked processed only when the server accepts them.
 * The other overrides return Retrofit callbacks that act on the server's answer: per-record advice
 * either pulls the remote copy through fetchHabitProgress or re-sends the local copy, and device
 * id lists either delete or fetch local records. downloadRemote pulls the user's whole remote set,
 * saves the records missing locally and gives new ids to server records that have androidId -1.
 * Most paths read the current user's uuid from shared preferences and build a HabitsSync client
 * from that user's email and password, and several stop early when no user is stored.
 */
package app.habit.sync

import android.content.Context
import app.api.HabitsSync
import app.database.media.PushRegistration
import app.reminder.ReminderScheduler
import app.sync.ledger.SyncLedgerWriter
import sync.SyncLedgerEntry
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.habits.HabitProgressResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class HabitProgressSync (retrofitService: HabitsSync) : SyncLedgerWriter<PushRegistration, HabitProgressResource>("Habit_Progress_obj", retrofitService) {

    /**
     * Holds the same object type string that is passed to the superclass; every ledger query and
     * filter in this class, and each upload in fetchSyncAdvice, compares against or sends this
     * field.
     */
    val ledgerObjectType = "Habit_Progress_obj"



    override fun fetchSyncAdvice(
        ledgerEntry: SyncLedgerEntry,
        context: Context,
        userEmail: String
    ): Callback<ApiResponse<SyncClientAdvice>> {

         // Only a successful response with non-null data is acted on. Any proposedOperation other
         // than the two matched below, and any network failure, leaves the ledger entry as it is.
         return object : Callback<ApiResponse<SyncClientAdvice>> {
             override fun onResponse(
                 call: Call<ApiResponse<SyncClientAdvice>>,
                 response: Response<ApiResponse<SyncClientAdvice>>
             ) {
                if(!response.isSuccessful) return
                val body = response.body()
                val syncClientAdvice = body?.data ?: return

                if (syncClientAdvice.proposedOperation.equals(
                        "download_remote_resource_override_local",
                        ignoreCase = true
                    )
                ) {
                    // The remote copy overwrites the local record, and fetchHabitProgress marks
                    // this ledger entry processed only after that write succeeds.
                    fetchHabitProgress(
                        syncClientAdvice.objectAndroidId, context,
                        ledgerEntry
                    )
                } else if (syncClientAdvice.proposedOperation.equals(
                        "upload_resource_as_update_op", ignoreCase = true
                    )
                ) {
                    // Marks the ledger entry processed only once the server accepts the upload; a
                    // failed or non-2xx upload does not mark it.
                    val cb: Callback<ApiResponse<SyncClientAdvice>> =
                        object : Callback<ApiResponse<SyncClientAdvice>> {
                            override fun onResponse(
                                call: Call<ApiResponse<SyncClientAdvice>>,
                                response: Response<ApiResponse<SyncClientAdvice>>
                            ) {
                                if(!response.isSuccessful) return
                                ledgerEntry.processed = true
                                (context.applicationContext as ApplicationContext).synchronizationLedgerDao.insertOrReplace(
                                    ledgerEntry
                                )
                            }

                            override fun onFailure(
                                call: Call<ApiResponse<SyncClientAdvice>>,
                                t: Throwable
                            ) {

                            }
                        }
                    val context1 = context.applicationContext as ApplicationContext
                    val userToken0 =
                        context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    val crtUser = (context as ApplicationContext).userDao.load(
                        userToken0.getString(
                            "pre_user_uuid",
                            null
                        )
                    )

                    // A record deleted locally after the advice was requested ends this branch:
                    // nothing is sent and the ledger entry is not changed.
                    val habitProgress = context1.habitProgressDao.load(syncClientAdvice.objectAndroidId)
                    if (habitProgress == null) return
                    // The date goes out as yyyy-MM-dd with Locale.ENGLISH, so the digits do not
                    // depend on the device locale, and it matches the pattern fetchHabitProgress
                    // parses back.
                    val habitProgressResource =
                        HabitProgressResource(
                            syncClientAdvice.objectAndroidId,
                            "NO-IOS-ID",
                            userEmail,
                            "Android",
                            habitProgress.habitId,
                            "NO-IOS-ID",
                            SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.ENGLISH
                            ).format(habitProgress.habitDate),
                            habitProgress.frequency,
                            ledgerObjectType
                        )
                    // The request uses a client built from the stored user, not the
                    // retrofitService given to the constructor, and its reply goes to cb above.
                    HabitsSync(
                        crtUser.email,
                        crtUser.password
                    ).service().createProgress(habitProgressResource).enqueue(cb)
                }
            }

            /**
             * Network failures are dropped here with no logging and no retry.
             */
            override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {

            }
        }
    }

    override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                // Each listed androidId other than -1 that exists locally is deleted. Ids with no
                // local record are ignored, and -1 is skipped without a lookup. For example, for
                // the list 3, -1, 9 with only 9 stored, only record 9 is deleted.
                if(!response.isSuccessful) return
                val body = response.body()
                val data = body?.data
                if(data!=null){

                    for(foreignDeviceId in data){
                        val context1 = context.applicationContext as ApplicationContext
                        val habitProgressLoaded:PushRegistration? = if(foreignDeviceId.androidId!= -1L) context1.habitProgressDao.load(
                            foreignDeviceId.androidId
                        )else null

                        if(habitProgressLoaded!=null) {
                            context1.habitProgressDao.delete(habitProgressLoaded)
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

    override fun fetchActiveDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                if(!response.isSuccessful) return
                val body = response.body()
                val data = body?.data
                if(data!=null){

                    for(foreignDeviceId in data){
                        // Each listed id other than -1 is downloaded and written over any local
                        // record. Passing null as the ledger entry means no ledger row is changed.
                        if(foreignDeviceId.androidId!= -1L) {
                            fetchHabitProgress(foreignDeviceId.androidId, context, null)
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
     * Builds the response handler first, then sends getProgressForUser only when a user uuid is
     * stored and ReminderScheduler returns an email for it.
     */
    override fun downloadRemote(context: Context) {
        val callback: Callback<ApiResponse<List<HabitProgressResource>>> = object : Callback<ApiResponse<List<HabitProgressResource>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<HabitProgressResource>>>,
                response: Response<ApiResponse<List<HabitProgressResource>>>
            ) {
                if(!response.isSuccessful) return
                val body = response.body()
                val data = body?.data
                // habitResources holds every server record in converted local form and is used
                // below for records that already carry an id, while the raw data is filtered
                // separately for those with androidId -1. A null payload stops here with nothing
                // saved.
                val habitResources = data?.let { ResourceConverter.toHabitProgressResources(it) }
                    ?: return
                // Each server record with androidId -1 gets a random Long as its androidId before
                // being converted and saved, so three such records produce three new ids.
                val filteredHabitResources =
                    data.filter { habitProgressResource: HabitProgressResource -> habitProgressResource.androidId == -1L }.toList()
                //Substituir o android id
                val updatedHabitList =
                    filteredHabitResources.map { habitProgressResource: HabitProgressResource ->
                        habitProgressResource.copy(
                            androidId = Random.nextLong()
                        )
                    }.toList()
                val resourcesLst2 = ResourceConverter.toHabitProgressResources(
                    updatedHabitList
                )
                //Save records to DB
                saveRecords(context, resourcesLst2)
                val context1 = context as ApplicationContext
                val habitDao = context1.habitProgressDao
                var filterResults: List<PushRegistration> = emptyList()
                val appSession = context1.daoSession
                // Records that already carry an id are saved only if no local row has that id, so
                // existing local rows are not overwritten here, and the lookups run inside one
                // transaction. For example, with converted ids -1, 5 and 7 and record 5 already
                // stored, only 7 is saved, because -1 is excluded by the first test.
                appSession!!.runInTx {
                    filterResults = habitResources.filter { it.id != -1L && habitDao.load(it.id) == null }
                }

                //Save results
                saveRecords(context, filterResults)

                //Enviar os resultados ao servidor
                val context00 = context.applicationContext as ApplicationContext
                val sharedPreferences0 = context.getSharedPreferences(
                    "org.aplus.planner.prefs",
                    Context.MODE_PRIVATE
                )
                val crtUserUuid =
                    sharedPreferences0.getString("pre_user_uuid", null)
                // Without a stored uuid nothing is uploaded, although the records above have
                // already been saved.
                crtUserUuid?:return
                val userDao = (context.applicationContext as ApplicationContext).userDao
                val crtUser = userDao.load(crtUserUuid)
                if (crtUser != null) {
                    val syncService = HabitsSync(
                        crtUser.email,
                        crtUser.password).service()
                    // Only the records that were just given new ids are sent back, so the server
                    // receives the androidId now stored locally. DeleteLocalAdviceCallback handles
                    // the reply.
                    if (updatedHabitList.isNotEmpty()) {
                        syncService
                            .uploadProgressForUser(updatedHabitList, crtUser.uuid)
                            .enqueue(
                                DeleteLocalAdviceCallback(
                                    context00
                                )
                            )
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponse<List<HabitProgressResource>>>,
                t: Throwable
            ) {

            }
        }
        val context1 = context as ApplicationContext
        val userDao = context1.userDao
        val sharedPreferences = context.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        )
        val crtUserUuid = sharedPreferences.getString("pre_user_uuid", null)
        val crtUser = userDao.load(crtUserUuid)
        val crtUserUuid1 =
            context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString(
                    "pre_user_uuid", null
                )
        // When there is no uuid, or ReminderScheduler returns no email for it, no request is made
        // and the callback above is never used.
        if (crtUserUuid1 != null) {
            val behaviorReminderScheduler =
                ReminderScheduler(context)
            if (behaviorReminderScheduler.getUserEmail(crtUserUuid1) != null) {
                HabitsSync(
                    crtUser.email,
                    crtUser.password).service()
                    .getProgressForUser(crtUserUuid1).enqueue(callback)

            }

        }
    }

    override fun uploadOperations(
        ledgerLst: List<SyncLedgerEntry>,
        context: ApplicationContext,
        userEmail: String
    ) {
        // A missing uuid or user ends the upload before any ledger entry is touched.
        val crtUserUuid = context.getSharedPreferences(
            "org.aplus.planner.prefs",
            Context.MODE_PRIVATE
        ).getString("pre_user_uuid", null) ?: return
        val crtUser = context.userDao.load(crtUserUuid) ?: return
        // uploadedEntries keeps every entry of this type, including those whose local record is
        // gone, so all of them are marked processed after a successful reply. rawData0 holds only
        // the records that are still stored, in ledger order.
        val uploadedEntries = ledgerLst.filter { it.objectType==ledgerObjectType }
        val rawData0: List<HabitProgressResource> = ledgerLst.asSequence().filter { it.objectType==ledgerObjectType }.map {
            context.habitProgressDao.load(it.objectAndroidId)
        }
            .filterNotNull()
            .map { ResourceConverter.toHabitProgressResource(it, crtUser) }
            .toList()

        val uploadCallback: Callback<ApiResponse<List<SyncClientAdvice>>> =
            object : Callback<ApiResponse<List<SyncClientAdvice>>> {
                override fun onResponse(
                    call: Call<ApiResponse<List<SyncClientAdvice>>>,
                    response: Response<ApiResponse<List<SyncClientAdvice>>>
                ) {
                    // Every check must pass before anything changes. An HTTP error, an empty body,
                    // isSuccess false or missing data leaves both the records and the ledger as
                    // they were.
                    if(!response.isSuccessful) return
                    val body = response.body()?:return
                    if(!body.isSuccess) return
                    val listSyncClientAdvice = body.data?:return
                    for (syncClientAdvice in listSyncClientAdvice) {
                        // A delete_local advice removes the matching local record if it still
                        // exists; any other advice value is ignored.
                        if (syncClientAdvice.proposedOperation.equals(
                                "delete_local",
                                ignoreCase = true
                            )
                        ) {
                            val crtSegment =
                                context.habitProgressDao.load(syncClientAdvice.objectAndroidId)
                            if (crtSegment != null) {
                                context.habitProgressDao.delete(crtSegment)
                            }
                        }
                    }

                    //marcar entradas da ledger como processadas
                    uploadedEntries.map { syncLedgerWriterHabit-> SyncLedgerWriter.markProcessed(syncLedgerWriterHabit) }
                        //Salvar os mapeamentos
                        .forEach{ledgerEntry->
                            context.synchronizationLedgerDao.insertOrReplace(ledgerEntry)
                        }
                }

                override fun onFailure(call: Call<ApiResponse<List<SyncClientAdvice>>>, t: Throwable
                ) {
                }
            }
        // The whole batch is sent in one request. When no ledger entry has this type, the list
        // sent is empty.
        HabitsSync(
            crtUser.getEmail(),
            crtUser.getPassword()).service().uploadProgressForUser(rawData0, crtUser.getUuid())
            .enqueue(uploadCallback)
    }

    /**
     * Runs synchronously: each delete uses execute(), which blocks the calling thread, so this
     * method must not run on the Android main thread.
     */
    override fun pushLocalDeletes(context: Context) {
        val context0 = context.applicationContext as ApplicationContext
        val synchronizationLedgerDao = context0.synchronizationLedgerDao

        val crtUserUuid0 = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
            .getString("pre_user_uuid", null)
        val crtUser0 = context0.userDao
            .load(crtUserUuid0)
        // A missing user or email ends the pass and leaves every pending delete unprocessed.
        if(crtUser0==null) return
        if(crtUser0.getEmail()==null) return

        val queryBuilder = synchronizationLedgerDao.queryBuilder()
        // Selects only unprocessed entries of this type whose operation is delete_ops. Processed
        // entries and other operations are left alone.
        queryBuilder.where(SynchronizationLedgerDao.Properties.Processed.eq(false)).where(
            SynchronizationLedgerDao.Properties.ObjectType.eq(ledgerObjectType))
            .where(
                SynchronizationLedgerDao.Properties.Operation.eq("delete_ops"))

        var ledgerResults: List<SyncLedgerEntry> = queryBuilder.list()
        ledgerResults.forEach { syncLedgerEntry->
            val progressPrimaryKeyId:Long = syncLedgerEntry.objectAndroidId
            val userDao = (context as ApplicationContext).userDao
            val sharedPreferences = context.getSharedPreferences(
                "org.aplus.planner.prefs",
                Context.MODE_PRIVATE
            )
            val crtUserUuid = sharedPreferences.getString("pre_user_uuid", null)
            val crtUser = userDao.load(crtUserUuid)
            // The server is asked to delete by the id held in objectAndroidId. A non-2xx reply
            // leaves the entry unprocessed, so a later call selects it again. An IOException
            // thrown by execute() propagates out of the loop and stops it.
            val response = HabitsSync(crtUser.getEmail(),
                crtUser.getPassword()
                ).service().deleteProgress(progressPrimaryKeyId).execute()
            if (response.isSuccessful) {
                syncLedgerEntry.processed=true
                synchronizationLedgerDao.insertOrReplace(syncLedgerEntry)
            }

        }
    }

    /**
     * Finds local records that have no ledger entry of this type at all and passes each id to
     * recordCreate. Records with any entry, processed or not, are skipped. For local ids 1, 2 and
     * 3 with an entry only for 2, recordCreate runs for 1 and 3.
     */
    override fun resetSync(context: Context) {
        // The ids are collected as List<Any>, which is why they are cast to Number before the
        // ledger query and before recordCreate.
        var rawData: List<Any> = (context.applicationContext as ApplicationContext)
            .habitProgressDao.queryBuilder().list()
            .map { habitProgress-> habitProgress.id  }
        val nonRecordedHabitProgress=rawData.toList()
        val context0 = context.applicationContext as ApplicationContext
        nonRecordedHabitProgress.filter { progressIdentifier ->
            val queryBuilder = context0.synchronizationLedgerDao
                .queryBuilder()
                .where(SynchronizationLedgerDao.Properties.ObjectType.eq(ledgerObjectType))
                .where(SynchronizationLedgerDao.Properties.ObjectAndroidId.eq((progressIdentifier as Number).toLong()))
            // count() runs one ledger query for each local record.
            return@filter queryBuilder.count() < 1
        }.toList().forEach { progressIdentifier -> this@HabitProgressSync.recordCreate((progressIdentifier as Number).toLong(), context)
        }


    }

    fun fetchHabitProgress(
        objectId: Any,
        context: Context,
        ledgerEntry: SyncLedgerEntry?
    ) {
        // objectId must be a Long at run time. The cast throws ClassCastException for any other
        // type, including an Int.
        val progAndroidId = objectId as Long
        val userToken =
            context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        // Without a stored user the method returns before any request is made, and the ledger
        // entry stays as it is.
        val crtUser =
            (context as ApplicationContext).getUserDao()
                .load(userToken.getString("pre_user_uuid", null)) ?: return
        val habitProgressResourceCall: Call<ApiResponse<HabitProgressResource?>?> =
            HabitsSync(
                crtUser.getEmail(),
                crtUser.getPassword()).service().getProgressByAndroidId(progAndroidId) as Call<ApiResponse<HabitProgressResource?>?>
        habitProgressResourceCall.enqueue(object : Callback<ApiResponse<HabitProgressResource?>?> {
            override fun onResponse(
                call: Call<ApiResponse<HabitProgressResource?>?>,
                response: Response<ApiResponse<HabitProgressResource?>?>
            ) {
                if (!response.isSuccessful) return
                val body = response.body() ?: return
                val habitProgressResource = body.data ?: return
                // insertOrReplace below overwrites any local copy that has the same key with the
                // downloaded values.
                val habitProgress = PushRegistration(
                    habitProgressResource.androidId,
                    habitProgressResource.habitAndroidId,
                    try {
                        // The date uses the same yyyy-MM-dd pattern and locale as the upload. A
                        // missing or malformed date ends the callback, and Date() is used only
                        // if parse returns null.
                        SimpleDateFormat(
                            "yyyy-MM-dd", Locale.ENGLISH).parse(habitProgressResource.progressDate)
                    } catch (e: Exception) {
                        return
                    } ?: Date(),
                    habitProgressResource.recordedFrequency
                )
                (context.applicationContext as ApplicationContext).habitProgressDao.insertOrReplace(
                    habitProgress
                )
                // A null ledgerEntry, as passed from fetchActiveDeviceIds, means only the record
                // is written. Otherwise the entry is marked processed after the record is written,
                // so a failed or rejected download never marks it.
                if (ledgerEntry == null) return
                ledgerEntry.processed = true
                (context.applicationContext as ApplicationContext).synchronizationLedgerDao.insertOrReplace(
                    ledgerEntry
                )
            }

            override fun onFailure(call: Call<ApiResponse<HabitProgressResource?>?>, t: Throwable) {
            }
        })
    }

    /**
     * Writes all records in one transaction and replaces any row with the same key. An empty list
     * writes nothing, and a null daoSession throws NullPointerException through !!.
     */
    fun saveRecords(context: Context, records: List<PushRegistration>) {
        val context1 = context.applicationContext as ApplicationContext
        val habitDao = context1.habitProgressDao
        val appSession = context1.daoSession
        appSession!!.runInTx {
            habitDao.insertOrReplaceInTx(records)
        }
    }
}
