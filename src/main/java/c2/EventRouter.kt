/*
 * Wraps one untyped delegate set by whichever constructor runs: the application's BudgetDao, an
 * empty LinkedHashSet, or a given object. removeRoute needs the set form, and the companion
 * serializes a Bundle into breadcrumb JSON.
 */
package c2

import android.content.Context
import android.os.Bundle
import okhttp3.Route
import java.util.LinkedHashSet
import org.quatevo.com.ApplicationContext
import org.quatevo.com.database.greendao.entites.finance.BudgetDao
import org.json.JSONException
import org.json.JSONObject

/**
 * Callback holder whose [delegate] is given meaning by the constructor that created it.
 */
class EventRouter {

  var delegate: Any? = null

  constructor(context: Context) {
    val applicationContext = context.applicationContext
    this.delegate = (applicationContext as ApplicationContext).getBudgetDao()
  }

  /** The budget table, when the Context constructor made this router. */
  val budgetDao: BudgetDao?
    get() = delegate as? BudgetDao

  /**
   * delegate stays null.
   */
  constructor(ignored: Int) {}

  constructor() {
    this.delegate = LinkedHashSet<Any?>()
  }

  constructor(delegate: Any?) {
    this.delegate = delegate
  }

  /**
   * Only valid when delegate is a MutableSet, as the no-argument constructor provides; otherwise
   * the cast throws.
   */
  @Synchronized
  fun removeRoute(route: Route) {
    @Suppress("UNCHECKED_CAST")
    (delegate as MutableSet<Any?>).remove(route)
  }

  companion object {

    @JvmStatic
    @Throws(JSONException::class)
    fun toBreadcrumbJson(bundle: Bundle?, name: String?): String {
      val json = JSONObject()
      val params = JSONObject()
      // bundle must be non-null. Each key maps to its value, so key screen holding home with name
      // view gives {"name":"view","parameters":{"screen":"home"}}.
      for (key in bundle!!.keySet()) {
        params.put(key, bundle[key])
      }
      json.put("name", name)
      json.put("parameters", params)
      return json.toString()
    }
  }
}
