package c2

import a.MainThread
import app.prefs.AppPreferences
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.SparseArray
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.play_billing.v_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import app.tasks2.AnalyticsClient
import app.tasks2.ConditionalProperty
import app.tasks2.ConnectivityMonitor
import app.tasks2.ConsentUtils
import app.tasks2.DelayedTask
import app.tasks2.DmaConsent
import app.tasks2.EventData
import app.tasks2.EventFilter
import app.tasks2.FeatureFlags
import app.tasks2.MeasurementCore
import app.tasks2.MeasurementScope
import app.tasks2.ScopedComponent
import app.tasks2.ScreenInfo
import app.tasks2.ServiceClient
import app.tasks2.ServiceUploader
import app.tasks2.SessionTracker
import app.tasks2.StateStore
import app.tasks2.Storage
import app.tasks2.TimestampedEntry
import app.tasks2.UploadScheduler
import app.tasks2.UserProperty
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import org.quatevo.com.ApplicationContext
import p3.Preconditions
import wellness.WellnessScore as CommunityMember

/** Runnable whose action is selected by [kind]. */
class TaskRunner : Runnable {
    /**
     * Which cast applies to target and payload depends entirely on kind.
     */
    val target: Any?
    val payload: Any?
    val kind: Int

    constructor(kind: Int, target: Any?,payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Kind 11 has no branch of its own and runs the else branch.
     */
    constructor(context: Context, value: String) : this(11, context, value)

    constructor(core: MeasurementCore, runnable: Runnable) : this(9, core, runnable)

    /**
     * This constructor takes payload first, the reverse of the primary constructor's order.
     */
    constructor(payload: Any?, target: Any?, kind: Int) : this(kind, target, payload)

    override fun run() {
        when (kind) {
            // This is a timeout guard: an already finished or cancelled future is left alone.
            // Otherwise it is cancelled with interruption, and only then does the optional
            // callback run.
            0 -> {
                val future = target as Future<*>
                if (future.isDone || future.isCancelled) {
                    return
                }
                val onTimeout = payload as Runnable?
                future.cancel(true)
                v_2.e(
                    "BillingClient",
                    "Async task is taking too long, cancel it!"
                )
                if (onTimeout == null) {
                    return
                }
                onTimeout.run()
            }
            1 -> {
                (target as ScopedComponent).prepare()
                // On the main thread the same runner is reposted to the worker and does its work
                // there. prepare() runs on both passes.
                if (MainThread.isCurrent()) {
                    (target as ScopedComponent).worker().post(this)
                    return
                }
                // A scheduledTime of 0 means nothing is pending. Clearing it before running lets
                // each scheduling run the task at most once, even if posted twice.
                val scheduled = (payload as DelayedTask).scheduledTime != 0L
                (payload as DelayedTask).scheduledTime = 0L
                if (scheduled) {
                    (payload as DelayedTask).runTask()
                }
            }
            2 -> {
                val client = target as AnalyticsClient
                @Suppress("UNCHECKED_CAST")
                val entries = payload as List<TimestampedEntry>
                client.checkOnWorkerThread()
                // Below API 30 the entries are dropped and nothing is flushed.
                if (Build.VERSION.SDK_INT >= 30) {
                    val array: SparseArray<Long> = client.prefs().lastTimestamps()
                    for (entry in entries) {
                        // Skip entries that are not newer than the stored timestamp for their key.
                        if (array.contains(entry.key) && array[entry.key] >= entry.timestamp) {
                            continue
                        }
                        client.pendingEntries().add(entry)
                    }
                    client.flushPendingEntries()
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val result = target as AtomicReference<Any?>
                // notify() sits in finally so a thread waiting on this reference always wakes. If
                // the lookup throws, the reference keeps its previous value.
                synchronized(result) {
                    try {
                        val client = payload as AnalyticsClient
                        val config = client.scope.config
                        val appId = client.appInfo().appId()
                        result.set(config.isEnabled(appId, FeatureFlags.QUERY_FLAG))
                    } finally {
                        (target as java.lang.Object).notify()
                    }
                }
            }
            4 -> {
                val client = payload as AnalyticsClient
                val bundle = target as Bundle
                client.checkOnWorkerThread()
                client.checkInitialized()
                Preconditions.checkNotNull(bundle)
                val name = bundle.getString("name")
                // The bundle must carry a non-empty "name"; otherwise the preconditions throw.
                Preconditions.checkNotEmpty(name)
                if (!client.scope.isEnabled()) {
                    client.logger().info.log("Conditional property not cleared since app measurement is disabled")
                    return
                }
                val property = UserProperty(name, "", 0L, null)
                val expiredEvent: EventData?
                try {
                    val utils = client.utils()
                    bundle.getString("app_id")
                    expiredEvent = utils.createEventData(
                        bundle.getString("expired_event_name"),
                        bundle.getBundle("expired_event_params"),
                        "",
                        bundle.getLong("creation_timestamp"),
                        true
                    )
                } catch (e: IllegalArgumentException) {
                    // If the expired event is rejected, the clear is abandoned without logging.
                    return
                }
                val conditionalProperty = ConditionalProperty(
                    bundle.getString("app_id"),
                    "",
                    property,
                    bundle.getLong("creation_timestamp"),
                    bundle.getBoolean("active"),
                    bundle.getString("trigger_event_name"),
                    null,
                    bundle.getLong("trigger_timeout"),
                    null,
                    bundle.getLong("time_to_live"),
                    expiredEvent
                )
                client.serviceClient().clearConditionalProperty(conditionalProperty)
            }
            5 -> {
                val client = payload as AnalyticsClient
                val sessions = client.sessionManager()
                val sessionId: Long?
                if (!sessions.prefs().consentSettings().isAnalyticsStorageGranted()) {
                    sessions.logger().localWarning.log("Analytics storage consent denied; will not get session id")
                    sessionId = null
                } else {
                    val prefs = sessions.prefs()
                    // An id is reported only if the session has not expired and the stored id is
                    // non-zero. Zero stands for no id.
                    sessionId = if (!prefs.isSessionExpired(System.currentTimeMillis()) && sessions.prefs().sessionId.get() != 0L) sessions.prefs().sessionId.get() else null
                }
                val receiver = target as g1_2
                if (sessionId != null) {
                    val utils = client.scope.utils
                    MeasurementScope.checkInitialized(utils)
                    utils.sendLong(receiver, sessionId)
                } else {
                    // The null result is still delivered; a RemoteException is only logged.
                    try {
                        receiver.k(null)
                    } catch (e: RemoteException) {
                        val logger = client.scope.logger
                        MeasurementScope.checkReady(logger)
                        logger.error.logWithValue(e, "getSessionId failed with exception")
                    }
                }
            }
            6 -> {
                val client = payload as AnalyticsClient
                val prefs = client.prefs()
                val consent = target as DmaConsent
                prefs.checkOnWorkerThread()
                val stored = prefs.dmaConsent()
                // The stored consent is replaced only by a source with precedence over it. apply()
                // writes asynchronously.
                val accepted = ConsentUtils.hasPrecedence(consent.source, stored.source)
                if (accepted) {
                    val editor: SharedPreferences.Editor = prefs.preferences().edit()
                    editor.putString("dma_consent_settings", consent.value)
                    editor.apply()
                }
                if (accepted) {
                    client.logger().info.logWithValue(consent, "Setting DMA consent. consent")
                    // With the flag on and the service available, the update is pushed to the
                    // service. Otherwise the client reconnects.
                    if (client.scope.config.isEnabled(null as String?, FeatureFlags.DMA_FLAG) && client.serviceClient().isServiceAvailable()) {
                        val serviceClient = client.serviceClient()
                        serviceClient.checkOnWorkerThread()
                        serviceClient.checkInitialized()
                        serviceClient.runWithService(ServiceTask(serviceClient, 2))
                        return
                    } else {
                        client.serviceClient().reconnect(false)
                    }
                } else {
                    client.logger().verbose.logWithValue(consent.source, "Lower precedence consent source ignored, proposed source")
                }
            }
            7 -> {
                val serviceClient = payload as ServiceClient
                val service = serviceClient.service
                // Without a bound service the screen update is dropped after logging.
                if (service == null) {
                    serviceClient.logger().error.log("Failed to send current screen to service")
                    return
                }
                try {
                    val screen = target as ScreenInfo?
                    var screenId: Long = 0L
                    val packageName: String
                    val screenName: String?
                    val screenClass: String?
                    if (screen == null) {
                        screenName = null
                        screenClass = screenName
                        packageName = serviceClient.scope.context.packageName
                    } else {
                        screenId = screen.id
                        screenName = screen.name
                        screenClass = screen.className
                        packageName = serviceClient.scope.context.packageName
                    }
                    service.setCurrentScreen(screenId, screenName, screenClass, packageName)
                    serviceClient.markServiceActive()
                } catch (e: RemoteException) {
                    serviceClient.logger().error.logWithValue(e, "Failed to send current screen to the service")
                }
            }
            8 -> {
                val measurementService = payload as AppMeasurementDynamiteService
                val utils = measurementService.b.utils
                MeasurementScope.checkInitialized(utils)
                val receiver = target as g1_2
                val scope = measurementService.b
                // An unset flag is reported as false.
                utils.sendBoolean(receiver, scope.measurementEnabled != null && scope.measurementEnabled!!)
            }
            9 -> {
                val core = target as MeasurementCore
                core.checkStarted()
                val task = payload as Runnable
                core.worker().checkOnThread()
                // The list is created lazily. The task is queued first, then the whole queue is
                // drained.
                if (core.pendingTasks == null) {
                    core.pendingTasks = ArrayList()
                }
                core.pendingTasks!!.add(task)
                core.runPendingTasks()
            }
            10 -> {
                val core = payload as MeasurementCore
                core.worker().checkOnThread()
                // Components are created and assigned in this order before the readiness checks
                // below.
                core.connectivity = ConnectivityMonitor(core)
                val storage = Storage(core)
                storage.initialize()
                core.storage = storage
                val config = core.config()
                val scope = core.scope
                Preconditions.checkNotNull(scope)
                config.scope = scope
                val stateStore = StateStore(core)
                stateStore.initialize()
                core.stateStore = stateStore
                val eventFilter = EventFilter(core)
                eventFilter.initialize()
                core.eventFilter = eventFilter
                val sessionTracker = SessionTracker(core)
                sessionTracker.initialize()
                core.sessionTracker = sessionTracker
                val serviceUploader = ServiceUploader(core)
                serviceUploader.initialize()
                core.serviceUploader = serviceUploader
                core.uploadScheduler = UploadScheduler(core)
                // A component count mismatch is only logged; startup continues.
                if (core.startedComponents != core.expectedComponents) {
                    core.logger().error.logWithPair("Not all upload components initialized", core.startedComponents, core.expectedComponents)
                }
                // initialized is set before storage is prepared and uploads start.
                core.initialized = true
                core.worker().checkOnThread()
                val coreStorage = core.storage
                MeasurementCore.checkReady(coreStorage)
                coreStorage.prepare()
                // The first-run time is written only while it is still 0, so it keeps its earliest
                // value.
                if (core.stateStore.firstRunTime.get() == 0L) {
                    val firstRunTime = core.stateStore.firstRunTime
                    firstRunTime.set(System.currentTimeMillis())
                }
                core.startUploads()
            }
            else -> {
                // This branch handles every kind outside 0 to 10, including kind 11 from the
                // Context constructor.
                val context = target as Context
                val applicationContext = context.applicationContext
                val userId = AppPreferences.getString(applicationContext, "pre_user_uuid", null)
                val date = Date()
                val entryDate: String = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                ).format(date)
                val prefsContext = context.applicationContext
                var country: String? = AppPreferences.getString(
                    prefsContext,
                    "community.location.country.pref",
                    null
                )
                // If no country is stored, the saved locale code is used, then the default locale.
                // A Locale built from a language code alone has no country, so the country can end
                // up empty.
                if (country == null) {
                    val localeContext = context.applicationContext
                    val localeCode =
                        localeContext.getSharedPreferences("org.aplus.planner.prefs", 0)
                            .getString("global.locale.code.pref", null)
                    val locale: Locale =
                        if (localeCode == null) Locale.getDefault() else Locale(localeCode)
                    country = locale.getCountry()
                }
                // Premium is true if any one of the three checks passes.
                val premium =
                    AppPreferences.isPurchaseActive(context) || AppPreferences.isMonthlySubscriptionActive(context) || AppPreferences.isPromoSubscriptionActive(context)
                val member =
                    CommunityMember(Random().nextLong(), userId, entryDate, country, premium, payload as String, false)
                val appContext = context.applicationContext
                (appContext as ApplicationContext).getWellnessScoreDao().insertOrReplace(member)
            }
        }
    }
}
