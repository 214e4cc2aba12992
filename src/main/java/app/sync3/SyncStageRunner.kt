/*
 * Drives incremental sync for one model type as a seven-stage cycle, running a single stage per
 * call and remembering its place in a DataSyncScheduler row keyed by that model type. runSyncStage
 * asks nextSyncStage which stage to run, does that stage's work through the supplied
 * SyncLedgerWriter and the ledger actions, then calls advanceStage to store the finished stage and
 * its successor; stage seven wraps back to stage one. The advance is written only after the work
 * returns, so a swallowed network, TLS or I/O failure leaves the stored stage unchanged and the
 * same stage runs again on the next call.
 */
package app.sync3

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import app.sync.ledger.SyncLedgerWriter

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

import javax.net.ssl.SSLException

import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.actions.SynchronizationLedgerActions
import org.quatevo.com.api.data.sync.ledger.ClientSynchronizationLedgerResource
import org.quatevo.com.database.greendao.entites.DataSyncScheduler
import org.quatevo.com.database.greendao.entites.DataSyncSchedulerDao
import org.quatevo.com.database.greendao.entites.sync.SynchronizationLedgerDao

/**
 * For performing the various steps of a sync processing operation.
 */
open class SyncStageRunner<E, R>(
        val context: Context,
        val syncLedgerAction: SyncLedgerWriter<E, R>,
        val modelType: String?
) {

    companion object {
        /**
         * Gets the next stage of the sync processing for the given [modelType],
         * saving a new schedule at the first stage when none exists yet.
         */
        @JvmStatic
        fun nextSyncStage(context: Context, modelType: String?): String {
            // The scheduler DAO is cached on the application object and filled from the DAO
            // session on first use; if the session is also null, the !! below throws.
            val applicationContext = context.applicationContext as ApplicationContext
            if(applicationContext.dataSyncSchedulerDao == null) {
                applicationContext.dataSyncSchedulerDao = applicationContext
                        .daoSession?.dataSyncSchedulerDao
            }

            val dataSyncSchedulerDao = applicationContext.dataSyncSchedulerDao!!
            // Only the first matching row is used, so any further rows for the same model type are
            // ignored.
            val dataSyncSchedulers = dataSyncSchedulerDao.queryBuilder()
                    .where(DataSyncSchedulerDao.Properties.ModelType.eq(modelType)).list()

            var errorStage: String? = null

            var dataSyncSchedule = dataSyncSchedulers.firstOrNull()
            // With no stored row, errorStage forces stage one; for example, the first call for a
            // model type saves syncStage STAGE-1 with nextStage STAGE-2 and returns STAGE-1.
            if(dataSyncSchedule == null) {
                errorStage = "STAGE-1 DOWNLOAD REMOTE"
            }

            val connectivityManager = context.getSystemService(
                    Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no network, and that case is recorded as
            // OFFLINE.
            val network = connectivityManager.activeNetworkInfo
            val isConnected = network?.isConnected ?: false
            val networkStatus = if(isConnected) "ONLINE"
            else "OFFLINE"

            // Get available memory
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)

            // Bytes divided by 2^30 give gigabytes; 2147483648 available bytes gives 2.0, which is
            // stored as "2.0 GB".
            val availableMemory = memoryInfo.availMem / 1.073741824E9

            if(dataSyncSchedule == null){
                // A new row gets a random Long id, the first stage as its current stage, the
                // current time and the second stage as its next stage.
                dataSyncSchedule = DataSyncScheduler(
                        Random().nextLong(), modelType, errorStage
                        ?: "STAGE-1 DOWNLOAD REMOTE", Date(),
                        "STAGE-2 ADD RECORDS TO LEDGER",
                        networkStatus, "$availableMemory GB"
                )
            }
            // An existing row is written back exactly as it was read, so this save changes data
            // only when the row is new.
            dataSyncSchedulerDao.insertOrReplace(dataSyncSchedule)

            // For an existing row, its stored nextStage decides what runs; errorStage takes over
            // only when no row was found.
            return errorStage ?: dataSyncSchedule.nextStage
        }
    }

    /**
     * Runs the sync stage.
     */
    fun runSyncStage() {
        // At most one stage runs per call, and only while the device reports a connected network;
        // offline calls return without reading or writing the schedule.
        try {
            var connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetworkInfo
            if(network?.isConnected == true){
                // Besides choosing the stage, this call creates the schedule row on first use.
                val syncStage = nextSyncStage(context, modelType)
                // Each branch stores its successor only after its work returns without throwing; a
                // stored stage that matches none of the seven names only downloads again and never
                // advances, so the same fallback repeats on every call.
                when (syncStage) {
                    "STAGE-1 DOWNLOAD REMOTE" -> {
                        syncLedgerAction.downloadRemote(context)
                        advanceStage("STAGE-1 DOWNLOAD REMOTE",
                                "STAGE-2 ADD RECORDS TO LEDGER")
                    }
                    "STAGE-2 ADD RECORDS TO LEDGER" -> {
                        addRecordsToLedger()
                        advanceStage("STAGE-2 ADD RECORDS TO LEDGER",
                                "STAGE-3 LOCAL CREATE")
                    }
                    "STAGE-3 LOCAL CREATE" -> {
                        processCreateOps()
                        advanceStage("STAGE-3 LOCAL CREATE",
                                "STAGE-4 REMOTE UPDATES")
                    }
                    "STAGE-4 REMOTE UPDATES" -> {
                        processUpdatedObjects()
                        advanceStage("STAGE-4 REMOTE UPDATES",
                                "STAGE-5 REMOTE DELETE")
                    }
                    "STAGE-5 REMOTE DELETE" -> {
                        processDeletedObjects()
                        advanceStage("STAGE-5 REMOTE DELETE",
                                "STAGE-6 LOCAL DELETE")
                    }
                    "STAGE-6 LOCAL DELETE" -> {
                        applyLocalDeletes()
                        advanceStage("STAGE-6 LOCAL DELETE",
                                "STAGE-7 LOCAL UPDATES")
                    }
                    "STAGE-7 LOCAL UPDATES" -> {
                        processUpdateOps()
                        advanceStage("STAGE-7 LOCAL UPDATES",
                                "STAGE-1 DOWNLOAD REMOTE")
                    }
                    else -> syncLedgerAction.downloadRemote(context)
                }
            }
        } catch (e: ConnectException) {

        } catch (e: UnknownHostException) {

        } catch (e: SocketTimeoutException) {

        } catch (e: SSLException) {

        }
        catch (cert: CertificateException){

        } catch (error: Error){
            // Errors such as OutOfMemoryError are rethrown. The listed connection, host, timeout,
            // TLS, certificate and I/O exceptions are swallowed so the unfinished stage is retried
            // on a later call, while other runtime exceptions reach the caller.
            throw error
        }
        catch (ioError: IOException){

        }
    }

    /**
     * The names the sync jobs run a stage by (SyncRunnable, TaskRunner, DispatchRunnable2).
     */
    fun sync() = runSyncStage()

    /**
     * Like sync, execute and load run just one stage per call; none of them loops through all
     * seven stages.
     */
    fun execute() = runSyncStage()

    fun load() = runSyncStage()

    /**
     * For advancing the sync stage to the next stage.
     */
    fun advanceStage(stage: String, nextStage: String) {
        // The same lazy DAO setup as in nextSyncStage, including the throw when neither the cached
        // DAO nor the session is available.
        val applicationContext = context.applicationContext as ApplicationContext
        if(applicationContext.dataSyncSchedulerDao == null) {
            applicationContext.dataSyncSchedulerDao = applicationContext
                    .daoSession?.dataSyncSchedulerDao
        }

        val dataSyncSchedulerDao = applicationContext.dataSyncSchedulerDao!!
        val dataSyncSchedulers = dataSyncSchedulerDao.queryBuilder()
                .where(DataSyncSchedulerDao.Properties.ModelType.eq(modelType)).list()

        // Save next stage
        val schedule = dataSyncSchedulers.firstOrNull()
        val connectivityManager = context.getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetworkInfo
        val isConnected = network?.isConnected ?: false
        val networkStatus = if(isConnected) "ONLINE"
        else "OFFLINE"

        // Get available memory
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        val availableMemory = memoryInfo.availMem / 1.073741824E9
        // When no row exists for the model type nothing is saved, so the next nextSyncStage call
        // creates a row and starts again at stage one.
        schedule?.let {
            schedule.syncStage = stage
            schedule.nextStage = nextStage
            schedule.networkStatus = networkStatus
            schedule.availableMemory = "$availableMemory GB"
            dataSyncSchedulerDao.insertOrReplace(schedule)
        }
    }

    /**
     * Sync data created offline, but not synced on the remote server.
     */
    fun processCreateOps() {
        val applicationContext = context.applicationContext as ApplicationContext
        val synchronizationLedgerDao = applicationContext.synchronizationLedgerDao
        val userDao = applicationContext.userDao
        val sharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val userUuid = sharedPreferences.getString("pre_user_uuid", null)
        val user = userDao.load(userUuid)
        // Both the user row and its uuid must be present, or no create records are uploaded; the
        // uuid is passed to the writer along with the records.
        if(user != null && user.uuid != null){
            val userUuid = user.uuid
            // Only unprocessed create_ops rows of this writer's object type are selected, and an
            // empty list is still handed to uploadOperations.
            val records = synchronizationLedgerDao.queryBuilder()
                    .where(SynchronizationLedgerDao.Properties.Processed.eq(false),
                           SynchronizationLedgerDao.Properties.ObjectType.eq(syncLedgerAction.objectType),
                           SynchronizationLedgerDao.Properties.Operation.eq("create_ops")
                    ).list()

            syncLedgerAction.uploadOperations(
                    records, applicationContext, userUuid)
        }
    }

    /**
     * Sync data updated offline, but not synced on the remote server.
     */
    fun processUpdateOps() {
        val applicationContext = context.applicationContext as ApplicationContext
        val synchronizationLedgerDao = applicationContext.synchronizationLedgerDao
        val userDao = applicationContext.userDao
        val sharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val userUuid = sharedPreferences.getString("pre_user_uuid", null)
        val user = userDao.load(userUuid)
        val email = user?.email
        // Falls back to the literal "empty-id" when no analytics device id is stored, so a missing
        // key does not make the !! throw.
        val userDeviceId = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                .getString("analytics.device.id", "empty-id")!!
        // A missing user or a user without an email skips every update record.
        email?.let {
            val records = synchronizationLedgerDao.queryBuilder()
                    .where(SynchronizationLedgerDao.Properties.Processed.eq(false),
                            SynchronizationLedgerDao.Properties.ObjectType.eq(syncLedgerAction.objectType),
                            SynchronizationLedgerDao.Properties.Operation.eq("update_ops")
                    ).list()

            // Each unprocessed update_ops record is sent on its own, stamped with the current time
            // as yyyy-MM-dd HH:mm:ss in the English locale and paired with the sync advice the
            // writer computes for that record and email.
            for(record in records){
                val ledgerResource = ClientSynchronizationLedgerResource(
                        deviceId = userDeviceId,
                        objectAndroidId = record.objectAndroidId,
                        objectIosUuid = record.objectIosUuid,
                        operation = record.operation,
                        operationTimeStamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date()),
                        objectType = record.objectType,
                        deviceType = "Android")

                SynchronizationLedgerActions.processClientLedger(syncLedgerAction.retrofitService,
                        ledgerResource, syncLedgerAction.fetchSyncAdvice(record, context, email))
            }
        }
    }

    /**
     * Process records deleted on the server.
     */
    fun processDeletedObjects() {
        val applicationContext = context.applicationContext as ApplicationContext
        val userDao = applicationContext.userDao
        val sharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val userUuid = sharedPreferences.getString("pre_user_uuid", null)
        val user = userDao.load(userUuid)
        // Deleted objects are looked up across every device id the writer returns, while
        // processUpdatedObjects asks only for the active device ids.
        user?.let {
            SynchronizationLedgerActions.findDeletedObjects(syncLedgerAction.retrofitService,
                    syncLedgerAction.objectType, user.uuid, syncLedgerAction.fetchDeviceIds(context))
        }
    }

    /**
     * Process records updated on the server.
     */
    fun processUpdatedObjects() {
        val applicationContext = context.applicationContext as ApplicationContext
        val userDao = applicationContext.userDao
        val sharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val userUuid = sharedPreferences.getString("pre_user_uuid", null)
        val user = userDao.load(userUuid)
        // Nothing is requested when no user is stored under the saved UUID.
        user?.let {
            SynchronizationLedgerActions.findUpdatedObjects(syncLedgerAction.retrofitService,
                    syncLedgerAction.objectType, user.uuid, syncLedgerAction.fetchActiveDeviceIds(context))
        }
    }

    /**
     * Add objects to ledger for download.
     */
    fun addRecordsToLedger() {
        // All of stage two's work is in the writer's resetSync; this runner adds only the stage
        // bookkeeping around it.
        syncLedgerAction.resetSync(context)
    }

    /**
     * Apply local deletes.
     */
    fun applyLocalDeletes() {
        // Stage six likewise depends entirely on the writer, which pushes the local deletes
        // itself.
        syncLedgerAction.pushLocalDeletes(context)
    }
}
