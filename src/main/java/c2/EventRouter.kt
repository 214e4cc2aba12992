package c2

import app.util.Preconditions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResult
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.v_2
import app.tasks2.AnalyticsClient
import app.tasks2.ConsentStatus
import app.tasks2.ConsentUtils
import app.tasks2.EventLogger
import app.tasks2.LogChannel
import app.tasks2.LogLevelMapping
import app.tasks2.ScopeOwner
import ha.Route
import java.util.LinkedHashSet
import o6.AnalyticsEventReceiver
import org.quatevo.com.ApplicationContext
import org.json.JSONException
import org.json.JSONObject
import p6.BreadcrumbHandler
import p7.ComponentModule
import app.activities.Backend
import app.activities.BackendHolder
import x5.Factory
import x5.Source

/**
 * Callback holder whose [delegate] is given meaning by the constructor that created it.
 */
class EventRouter : androidx.activity.result.ActivityResultCallback<Any?>, EventLogger, Factory, AnalyticsEventReceiver, p6.BreadcrumbSource,
b9.Provider {

  /**
   * Which type delegate holds depends on the constructor or registration that set it. Each method
   * casts it to its own expected type.
   */
  var delegate: Any? = null

  constructor(context: Context) {
    val applicationContext = context.applicationContext
    this.delegate = (applicationContext as ApplicationContext).getRepository()
  }

  /**
   * delegate stays null, so onEvent does nothing until a handler is registered.
   */
  constructor(ignored: Int) {}

  constructor() {
    // The set is what removeRoute casts delegate to.
    this.delegate = LinkedHashSet<Any?>()
  }

  constructor(delegate: Any?) {
    this.delegate = delegate
  }

  override fun get(): Any? {
    val provider = (this.delegate as ComponentModule).settingsProvider
    Preconditions.checkNotNull(provider)
    return provider
  }
  override fun create(): Any? {
    val backend = (this.delegate as Source).provide()
      return BackendHolder(backend as Backend)
  }
  override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
    // Registering replaces whatever delegate held before.
    delegate = handler
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
    }
  }
  override fun logEvent(origin: String?, name: String?, bundle: Bundle?) {
    // Only a null or empty origin is accepted. The event is then logged with origin "auto".
    if (!TextUtils.isEmpty(origin)) {
      throw IllegalStateException("Unexpected call on client side")
    }
    val client = (delegate as AnalyticsClient)
    client.logEventInternal("auto", name, bundle, true, true, System.currentTimeMillis())
  }

  /**
   * Synchronized because a LinkedHashSet is not safe for concurrent use.
   */
  @Synchronized
  fun removeRoute(route: Route) {
    @Suppress("UNCHECKED_CAST")
    (delegate as MutableSet<Any?>).remove(route)
  }

  fun log(level: Int, message: String, args: List<Any?>, internal: Boolean, reportable: Boolean) {
    val ordinals = LogLevelMapping.ordinals
    // 0 encodes a missing level.
    if (level == 0) {
      throw NullPointerException()
    }
    val channel: LogChannel
    when (ordinals[level - 1]) {
      1 -> channel = (delegate as ScopeOwner).logger().debug
      2 -> {
        val logger = (delegate as ScopeOwner).logger()
        // internal takes priority over reportable when choosing the channel.
        channel = if (internal) logger.internalError else if (!reportable) logger.localError else logger.error
      }
      3 -> {
        val logger = (delegate as ScopeOwner).logger()
        channel = if (internal) logger.internalWarning else (if (!reportable) logger.localWarning else logger.warning)
      }
      4 -> channel = (delegate as ScopeOwner).logger().info
      else -> channel = (delegate as ScopeOwner).logger().verbose
    }
    val size = args.size
    // One to three args use the matching overload. Any other count, including zero, logs only the
    // message and drops the args.
    if (size != 1) {
      if (size != 2) {
        if (size != 3) {
          channel.log(message)
        } else {
          channel.logWithTriple(message, args[0], args[1], args[2])
        }
      } else {
        channel.logWithPair(message, args[0], args[1])
      }
    } else {
      channel.logWithValue(args[0], message)
    }
  }
  override fun onActivityResult(value: Any?) {
    val activity = delegate as ProxyBillingActivityV2
    val result = value as ActivityResult
    val data: Intent? = result.data
    val responseCode = v_2.b(data, "ProxyBillingActivityV2").a
    val receiver: ResultReceiver? = activity.G
    if (receiver != null) {
      receiver.send(responseCode, data?.extras)
    }
    val resultCode = result.resultCode;
    // Anything other than RESULT_OK (-1) together with response code 0 is logged. The activity
    // finishes either way.
    if (resultCode != -1 || responseCode != 0) {
      v_2.e("ProxyBillingActivityV2", String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s", resultCode, responseCode))
    }
    activity.finish()
  }
  override fun onEvent(bundle: Bundle?, name: String?) {
    val handler = delegate as BreadcrumbHandler?
    if (handler != null) {
      try {
        // The JSON is prefixed with a fixed marker. A serialization failure drops this breadcrumb
        // with a warning.
        handler.handleBreadcrumb("\$A\$:" + toBreadcrumbJson(bundle, name))
      } catch (e: JSONException) {
        Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
      }

    }
  }

  companion object {

    @JvmStatic
    fun fromConsentCode(code: String?): EventRouter {
      val status: ConsentStatus =
          if (TextUtils.isEmpty(code) || code!!.length > 1) {
            ConsentStatus.UNINITIALIZED
          } else {
            ConsentUtils.consentFromCode(code!![0])
          }
      return EventRouter(status)
    }


    @JvmStatic
    @Throws(JSONException::class)
    fun toBreadcrumbJson(bundle: Bundle?, name: String?): String {
      val json = JSONObject()
      val params = JSONObject()
      // bundle must not be null. Name "buy" with {qty=2} gives, for example,
      // {"name":"buy","parameters":{"qty":2}}.
      for (key in bundle!!.keySet()) {
        params.put(key, bundle[key])
      }
      json.put("name", name)
      json.put("parameters", params)
      return json.toString()
    }
  }
}
