package app.finance.sync

import android.content.Context
import app.api.FinanceSync
import app.api.sync.IncomeExpenseApi as GoalSyncAPI
import app.db.finance.FinanceEntry
import sync.SyncLedgerEntry
import app.reminder.ReminderScheduler
import app.sync.ledger.SyncLedgerWriter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.ApiResponse
import org.quatevo.com.api.data.ResourceConverter
import org.quatevo.com.api.data.sync.finance.IncomeExpenseResource
import org.quatevo.com.api.data.sync.ledger.MultiDeviceIDWrapper
import org.quatevo.com.api.data.sync.ledger.SyncClientAdvice
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.random.Random

/***
 * Class responsible for synchronizing income and expense entries with the backend server.
 * This class extends [SyncLedgerWriter] and implements the abstract methods
 * to perform synchronization operations for [FinanceEntry] objects.
 * It handles the following tasks:
 * - Downloading the user's entries and uploading the ones without an android id.
 * - Uploading operations logged in the synchronization ledger.
 * - Pushing locally logged delete operations to the server.
 * - Adding ledger entries for finance entries that have none.
 * - Fetching synchronization advice and acting accordingly.
 * - Handling the Android device IDs of finance entries returned by the server.
 */
class IncomeExpenseSync(api: FinanceSync) : SyncLedgerWriter<FinanceEntry, IncomeExpenseResource>("Income_Expense_Entry_obj", api) {
   /**
    * Must match the type string passed to the superclass constructor. The ledger queries and the
    * upload filter compare against this value, so entries logged under another string are never
    * picked up here.
    */
   val ledgerObjectType: String = "Income_Expense_Entry_obj"

    /**
     * Download the user's finance entries from the server and upload the pending ones.
     * The downloaded entries are saved to the local database; entries that have an
     * android id of -1 get a new random android id, are saved locally and are then
     * uploaded to the server using the provided API
     * @param context the context in which the operation is performed
     */
     override fun downloadRemote(context: Context) {
        val userModel = (context as ApplicationContext)
            .userDao.load(context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("pre_user_uuid",null))
         val loggedInUser = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("pre_user_uuid",null)
        // Nothing is downloaded unless a user uuid is stored and ReminderScheduler finds an email
        // for it.
        if(null != loggedInUser && ReminderScheduler(context).getUserEmail(loggedInUser) != null) {
            val api = FinanceSync(userModel.email, userModel.password).goalService
            val callback = object : Callback<ApiResponse<List<IncomeExpenseResource>>> {
                // Download failures are ignored; nothing is saved and the next call starts over.
                override fun onFailure(call: Call<ApiResponse<List<IncomeExpenseResource>>>, t: Throwable) {}
                override fun onResponse(
                    call: Call<ApiResponse<List<IncomeExpenseResource>>>,
                    response: Response<ApiResponse<List<IncomeExpenseResource>>>
                ) {
                    if (response.isSuccessful) {
                        // Retrieve the response body and its data
                        val remoteEntityList = response.body()?.data ?: return

                        // Convert the remote entity list to a list of FinanceEntry
                        val entityList = ResourceConverter.toFinanceEntryEntities(remoteEntityList)

                        // Entries the server returns with androidId -1 have no device id; each
                        // gets a random Long so it can be stored locally under that id and
                        // uploaded again. Example: five downloaded entries with one at -1 give one
                        // copy with a new id, saved and then uploaded.
                        val unsyncedRemoteList = remoteEntityList.filter { e -> e.androidId == -1L }.toList().map { originalData ->
                            val newAndroidId = Random.nextLong()
                            // copy changes only androidId, so remoteEntityList and entityList,
                            // converted earlier, still hold the original -1 items.
                            originalData.copy(androidId = newAndroidId)
                        }
                        val remoteUnsyncedEntityList = ResourceConverter.toFinanceEntryEntities(unsyncedRemoteList)

                        // The renamed entries are saved locally before any upload is attempted, so
                        // they stay stored even if the upload fails.
                        saveEntities(context, remoteUnsyncedEntityList)

                        val applicationContext = context as ApplicationContext
                        val localFinanceEntryDao = applicationContext.financeEntryDao
                        var missingEntries: List<FinanceEntry> = emptyList()

                        // Collect the downloaded entries that are not stored locally yet
                        applicationContext.daoSession!!.runInTx {
                            // Entries still at -1 are skipped, since their renamed copies were
                            // saved above. Only ids with no local row are collected, so downloaded entries
                            // already stored locally are not overwritten by this download. The
                            // lookups run inside one transaction.
                            missingEntries = entityList.filter { entity -> entity.id != -1L && localFinanceEntryDao.load(entity.id) == null }
                        }
                        // These ids had no local row when checked, so insertOrReplace here
                        // normally inserts new rows.
                        saveEntities(context, missingEntries)


                        // The user uuid and row are read again when the callback runs. If no user
                        // is stored by then, the returns below stop the upload after the local
                        // saves have already happened.
                        val applicationContext1 = context.applicationContext as ApplicationContext
                        val userDao = applicationContext1.userDao
                        val preferences = context.getSharedPreferences("org.aplus.planner.prefs", 0)

                        // Retrieve the unique identifier of the user from preferences
                        val identifier = preferences.getString("pre_user_uuid", null)

                        // Exit the method if no user identifier is found
                        if (identifier == null) return

                        // Load the user model from the database using the identifier
                        val userModel1 = userDao.load(identifier) ?: return // Exit if no user model is found

                        // Create an API service instance using the user's email and password
                        val goalApi = FinanceSync(
                            userModel1.email,
                            userModel1.password
                        ).goalService

                        // Upload the remote unsynced entity list to the server
                        if (unsyncedRemoteList.isEmpty()) return // Exit if the list is empty

                        // Upload the entries and act on the advice returned by the server
                        goalApi.uploadIncomeExpenses(unsyncedRemoteList, userModel1.uuid)
                            .enqueue(FinanceEntryDeleteCallback(applicationContext1))
                    } else {
                        // An unsuccessful response saves nothing locally.
                        return
                    } // Exit if the response check fails
                }
            }

            // Fetch all income and expense records of the user
            api.listIncomeExpenses(userModel.uuid)
                .enqueue(callback)
        }
    }

    /**
     * Upload operations logged in the synchronization ledger.
     * this method is responsible for uploading financeEntry to the server
     * it retrieves financeEntry from the ledger and uploads them
     * to the server using the provided API
     * @param ledgerEntryList list of [SyncLedgerEntry] objects to be uploaded
     * @param applicationContext the application context
     * @param remoteName the remote name for the upload operation
     */
     override fun uploadOperations(ledgerEntryList: List<SyncLedgerEntry>, applicationContext: ApplicationContext, remoteName: String) {
        // With no stored user uuid or no user row, the method returns before any upload, leaving
        // every ledger entry unprocessed.
        val userId =  applicationContext
            .getSharedPreferences("org.aplus.planner.prefs", 0)
            .getString("pre_user_uuid", null) ?: return

        // Retrieve the user's local database information
        val userDatabaseEntry = applicationContext.userDao.load(userId) ?: return

        // Convert ledger entries related to finance entries into FinanceEntry entities and sync resources
        val syncResources = ledgerEntryList
            .asSequence()
            .filter { e -> e.objectType == ledgerObjectType } // Filter entries with the specified object type
            .map { applicationContext.financeEntryDao.load(it.objectAndroidId) } // Load corresponding entities
            .filter { it != null } // Exclude null entries
            .map { ResourceConverter.toIncomeExpenseResource(it, userDatabaseEntry) } // Convert to API resources
            .toList()

        // Initialize the API service
        val goalApi = FinanceSync(
            userDatabaseEntry.email,
            userDatabaseEntry.password
        ).goalService

        // Upload synchronized resources to the remote server
        goalApi.uploadIncomeExpenses(syncResources, userDatabaseEntry.uuid)
            .enqueue(object : Callback<ApiResponse<List<SyncClientAdvice>>> {
                // On a network failure the ledger is left unchanged, so the same entries are
                // uploaded again on the next run.
                override fun onFailure(call: Call<ApiResponse<List<SyncClientAdvice>>>, t: Throwable) {}
                // The ledger is updated only on a successful response with a body, and then every
                // entry in ledgerEntryList is marked processed. That includes entries dropped from
                // the upload by object type or a missing row.
                override fun onResponse(
                    call: Call<ApiResponse<List<SyncClientAdvice>>>,
                    response: Response<ApiResponse<List<SyncClientAdvice>>>
                ) {
                    // Validate the response from the server
                    if (!response.isSuccessful) return

                    // Retrieve server responses containing synchronization advice
                    val serverResponse = response.body()?.data ?: return
                    // Only "delete_local" advice is acted on, compared case-insensitively, and
                    // advice for an id with no local row is skipped. Other proposed operations are
                    // ignored here.
                    for (advice in serverResponse) {
                        // If the server advises deleting a resource locally, do so
                        if (advice.proposedOperation.equals("delete_local", ignoreCase = true)) {
                            val entityToDelete = applicationContext.financeEntryDao.load(advice.objectAndroidId)
                            entityToDelete?.let { applicationContext.financeEntryDao.delete(it) }
                        }
                    }

                    // Update the ledger entries after successful synchronization
                    ledgerEntryList.map { markProcessed(it) }.forEach { applicationContext.synchronizationLedgerDao.insertOrReplace(it) }
                }
            })
    }

    /**
     * Push logged delete operations to the server.
     * this method is responsible for deleting on the server the objects whose delete operations
     * are logged in the local ledger and not processed yet, marking each successfully deleted
     * entry as processed
     * @param context the context in which the operation is performed
     */
     override fun pushLocalDeletes(context: Context) {
        val applicationContext : ApplicationContext = context.applicationContext as ApplicationContext
        val ledgerEntries = applicationContext.synchronizationLedgerDao

        // Retrieve the user's local database information
        val userDatabaseEntry = applicationContext.userDao.load(
            context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("pre_user_uuid", null)
        ) ?: return

        // Exit if the user has no email
        if (userDatabaseEntry.email == null) return

        // Query ledger entries containing delete operations
        val query = ledgerEntries.queryBuilder().apply {
            where(SynchronizationLedgerDao.Properties.Processed.eq(false))
            where(SynchronizationLedgerDao.Properties.ObjectType.eq(ledgerObjectType))
            where(SynchronizationLedgerDao.Properties.Operation.eq("delete_ops"))
        }

        // The three where conditions are combined with AND: unprocessed, this object type,
        // operation "delete_ops".
        val deleteOperations = query.list()
        // Each delete is sent synchronously with execute(), so this loop blocks until every
        // request returns. Android does not allow network calls on the main thread, so this must
        // run on a background thread.
        for (deleteOperation in deleteOperations) {
            // The ledger's objectAndroidId is what is sent to the server as the id to delete.
            val objectRemoteID = deleteOperation.objectAndroidId

            // Retrieve the user's local database information
            val userDatabaseEntry = (context as ApplicationContext)
                .userDao
                .load(context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("pre_user_uuid", null))

            // Initialize the API service
            val goalApi = FinanceSync(
                userDatabaseEntry.email,
                userDatabaseEntry.password
            ).goalService

            val response = goalApi.deleteIncomeExpense(objectRemoteID).execute()
            // Mark the ledger entry as processed if the deletion was successful
            if (response.isSuccessful) {
                // Only a successful response marks the entry processed. An unsuccessful one leaves
                // it in the query result for the next run.
                deleteOperation.processed = true
                ledgerEntries.insertOrReplace(deleteOperation)
            }
        }
    }

    /**
     * Add ledger entries for local finance entries that have none.
     *
     * This method loads all finance entries from the local database and adds a ledger
     * entry for every entry whose android id has no ledger entry of this object type.
     *
     * @param context the context in which the operation is performed
     */
     override fun resetSync(context: Context) {
        // Every finance entry is loaded and each id costs one count query. With 50 entries that is
        // 50 queries.
        val allFinanceEntries = (context.applicationContext as ApplicationContext).financeEntryDao.queryBuilder().list()
        val androidIdList = allFinanceEntries.map { it.id }.toList()
        val missingFinanceEntries =
            androidIdList.filterNot { androidId ->
                val countedLedgerEntryQuery = (context.applicationContext as ApplicationContext).synchronizationLedgerDao.queryBuilder().apply {
                    where(SynchronizationLedgerDao.Properties.ObjectType.eq(ledgerObjectType))
                    where(SynchronizationLedgerDao.Properties.ObjectAndroidId.eq(androidId))
                }
                // Any ledger entry of this type counts, processed or not, so entries already
                // synced are not logged again. Example: id 7 with one processed ledger row is
                // skipped, and id 9 with none gets a new entry.
                countedLedgerEntryQuery.count() >= 1
            }

            missingFinanceEntries.toList().forEach { androidId ->
                // Add a ledger entry for the given Android ID
                recordCreate(androidId, context)
            }
    }

    /**
     * Download a finance entry from the server
     * this method is responsible for downloading financeEntry from the server and saving them to the local database.
     * @param objectId the object ID to download
     * @param context the context in which the operation is performed
     * @param ledgerEntry the ledger entry to be processed
     */
     fun downloadEntity(objectId: Any, context: Context, ledgerEntry: SyncLedgerEntry?) {
        // Extract the android ID of the objectId
        val androidId: Long = objectId as Long

        // Retrieve the user's local database information
        val userDatabaseEntry = (context as ApplicationContext)
            .userDao
            .load(context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("pre_user_uuid",null))



        // Initialize the API service
        val api = FinanceSync(
            userDatabaseEntry.email,
            userDatabaseEntry.password
        ).goalService

        // Retrieve the finance entry with the given android id
        api.getIncomeExpenseByAndroidId(androidId)
            .enqueue(object : Callback<ApiResponse<IncomeExpenseResource>> {
                // On failure neither the finance row nor the ledger entry changes, so the entry
                // stays pending.
                override fun onFailure(call: Call<ApiResponse<IncomeExpenseResource>>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<ApiResponse<IncomeExpenseResource>>,
                    response: Response<ApiResponse<IncomeExpenseResource>>
                ) {
                    if (!response.isSuccessful) {
                        return
                    }
                    val data = response.body()?.data ?: return


                    // Convert the remote entity to a FinanceEntry entity
                    val financeEntryEntity = ResourceConverter.toIncomeExpenseEntity(data)

                    val applicationContext = context.applicationContext as ApplicationContext

                    // insertOrReplace overwrites any local row with the same id using the server's
                    // version.
                    applicationContext.financeEntryDao.insertOrReplace(financeEntryEntity)
                    // ledgerEntry is null when called from fetchActiveDeviceIds; then only the
                    // finance row is saved.
                    ledgerEntry ?: return
                    // The ledger entry is marked processed only after the downloaded row is
                    // stored.
                    ledgerEntry.processed = true
                    applicationContext.synchronizationLedgerDao.insertOrReplace(ledgerEntry)
                }
            })
    }

    /**
     * Saves a list of finance entries into the local database.
     *
     * This method uses a DAO session to run a transaction that inserts
     * the finance entries into the database.
     *
     * @param context The context of the application, used to access the database.
     * @param records The list of [FinanceEntry] objects to be saved.
     */
    fun saveEntities(context: Context, records: List<FinanceEntry>) {
        // Cast context to ApplicationContext to access application-specific resources
        val applicationContext = context.applicationContext as ApplicationContext

        // Retrieve the FinanceEntryDao from the application context
        val financeEntryDao = applicationContext.financeEntryDao

        // Start a DAO session and execute the following actions within it
        applicationContext.daoSession!!.runInTx {
            // insertOrReplace overwrites rows whose id already exists. All rows are written in one
            // transaction, so an exception rolls back the whole list.
            records.forEach { financeEntryDao.insertOrReplace(it) }
        }
    }

    /**
     * Create the callback that handles synchronization advice from the server for a given ledger entry.
     *
     * Depending on the proposed operation, the entry is downloaded from the server
     * and stored locally, or the local entry is uploaded to the server as an update.
     *
     * @param ledgerEntry The ledger entry for which synchronization advice is requested.
     * @param context The context of the application, used to access resources.
     * @param remoteName The remote name for the operation.
     * @return A callback that acts on the synchronization advice.
     */
    override fun fetchSyncAdvice(ledgerEntry: SyncLedgerEntry, context: Context, remoteName: String):
            Callback<ApiResponse<SyncClientAdvice>> {
        // Create and return the callback handling the synchronization advice
        return (object : Callback<ApiResponse<SyncClientAdvice>> {

            // Handle failure of the network request
            override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
            }

            // Handle the response from the server
            override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>, response: Response<ApiResponse<SyncClientAdvice>>) {
                // Check if the response is valid
                if (!response.isSuccessful) return
                // Retrieve the synchronization advice from the response body
                val b1: ApiResponse<SyncClientAdvice>? = response.body()
                val advice: SyncClientAdvice = b1?.data ?: return

                // Check the proposed operation from the advice
                if (advice.proposedOperation.equals("download_remote_resource_override_local", ignoreCase = true)) {
                    // Extract the object’s Android ID
                    val objectId = advice.objectAndroidId as Long
                    // Call a method to download the entity using the object's ID
                    downloadEntity(objectId, context, ledgerEntry)
                    // Advice matching neither operation does nothing and leaves the ledger entry
                    // unprocessed.
                    return // Exit after handling download
                }

                // Check if the advice proposes uploading resources as an update
                if (advice.proposedOperation.equals("upload_resource_as_update_op", ignoreCase = true)) {
                    // Extract the object’s Android ID
                    val objectAndroidId = advice.objectAndroidId as Long
                    // Get the application context
                    val applicationContext = (context.applicationContext as ApplicationContext)
                    // Load the user database entry
                    val userData = applicationContext.userDao.load(
                        context.getSharedPreferences("org.aplus.planner.prefs", 0)
                            .getString("pre_user_uuid", null)
                    )
                    // Load the corresponding finance entry from the database or exit if not found
                    val entity = applicationContext.financeEntryDao.load(objectAndroidId) ?: return

                    // Convert the entity to an API resource for uploading
                    val api = ResourceConverter.toIncomeExpenseResource(entity, userData)
                    // Initialize the API client for synchronization
                    val goalApi: GoalSyncAPI = FinanceSync(
                        userData.email,
                        userData.password
                    ).goalService

                    // Upload the resource to the remote server
                    goalApi.createIncomeExpense(api).enqueue(object : Callback<ApiResponse<SyncClientAdvice>> {
                        // The ledger entry is marked processed only after the server accepts the
                        // upload. The returned advice body is not read.
                        override fun onResponse(call: Call<ApiResponse<SyncClientAdvice>>, response: Response<ApiResponse<SyncClientAdvice>>) {
                            // Check if the response is valid
                            if (!response.isSuccessful) return

                            // Mark the ledger entry as processed
                            ledgerEntry.processed = true
                            // Save the updated ledger entry to the database
                            applicationContext.synchronizationLedgerDao.insertOrReplace(ledgerEntry)
                        }

                        // Handle failure of the upload request
                        override fun onFailure(call: Call<ApiResponse<SyncClientAdvice>>, t: Throwable) {
                        }
                    })
                }
            }
        })
    }

    /**
     * Create the callback that handles the device IDs of finance entries returned by the server.
     *
     * For every Android ID returned by the server other than -1, the finance entry
     * with that ID is deleted from the local database if it exists.
     *
     * @param context The application context used to access the database and resources.
     * @return A callback that handles the returned device IDs.
     */
    override fun fetchDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        // Create and return the callback handling the device IDs
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {

            // Handle failure of the network request
            override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {
            }

            // Handle the response from the server
            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                // Check if the response is valid
                if (!response.isSuccessful) return

                // Retrieve the data from the response body
                val data = response.body()?.data ?: return

                // Iterate over the list of device IDs
                for (deviceIdWrapper in data) {
                    // Get the Android ID for the current device ID wrapper
                    val androidId = deviceIdWrapper.androidId

                    // Retrieve the application context from the provided context
                    val applicationContext = context.applicationContext as ApplicationContext

                    // Check if the Android ID is not equal to -1
                    if (androidId != -1L) {
                        // Fetch the finance entry from the local database using the Android ID
                        val entity = applicationContext.financeEntryDao.load(androidId)

                        // If the entity exists, delete it from the local database
                        if (null != entity) {
                            // Every returned id other than -1 that exists locally is deleted. Ids
                            // with no local row are skipped.
                            applicationContext.financeEntryDao.delete(entity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Create the callback that handles active device IDs returned by the server.
     *
     * For every Android ID returned by the server other than -1, the
     * corresponding finance entry is downloaded from the server.
     *
     * @param context The application context used to access resources.
     * @return A callback that handles the returned device IDs.
     */
    override fun fetchActiveDeviceIds(context: Context): Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {
        // Create and return the callback handling the active device IDs
        return object : Callback<ApiResponse<List<MultiDeviceIDWrapper>>> {

            // Handle failure of the network request
            override fun onFailure(call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>, t: Throwable) {
            }

            // Handle the response from the server
            override fun onResponse(
                call: Call<ApiResponse<List<MultiDeviceIDWrapper>>>,
                response: Response<ApiResponse<List<MultiDeviceIDWrapper>>>
            ) {
                // Check if the response is valid
                if (!response.isSuccessful) return

                // Retrieve the data from the response body
                val data = response.body()?.data ?: return

                // Iterate over the list of active device IDs
                for (deviceIdWrapper in data) {
                    // Get the Android ID for the current device ID wrapper
                    val androidId = deviceIdWrapper.androidId

                    // Check if the Android ID is not equal to -1
                    if (androidId != -1L) {
                        // Download the finance entry for the Android ID
                        downloadEntity(androidId, context, null)
                    }
                }
            }
        }
    }

}
