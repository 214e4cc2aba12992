/*
 * Records a wellness entry when run. It reads the user id and country from preferences, stamps the
 * current date and premium status, and stores a new CommunityMember row with a random id and the
 * payload string.
 */
package c2

import app.prefs.AppPreferences
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import org.quatevo.com.ApplicationContext
import wellness.WellnessScore as CommunityMember

/** Runnable whose action is selected by [kind]. */
class TaskRunner : Runnable {
    val target: Any?
    val payload: Any?
    val kind: Int

    constructor(kind: Int, target: Any?,payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    constructor(context: Context, value: String) : this(11, context, value)

    constructor(payload: Any?, target: Any?, kind: Int) : this(kind, target, payload)

    /**
     * Every kind takes the same path, so target must be a Context and payload a String, or run
     * throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            else -> {
                // This branch handles every kind, including kind 11 from the Context constructor.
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
                // Without a stored country, the saved locale code or else the device locale
                // supplies it. A language-only code such as "de" has no country part, so country
                // becomes empty, not null.
                if (country == null) {
                    val localeContext = context.applicationContext
                    val localeCode =
                        localeContext.getSharedPreferences("org.aplus.planner.prefs", 0)
                            .getString("global.locale.code.pref", null)
                    val locale: Locale =
                        if (localeCode == null) Locale.getDefault() else Locale(localeCode)
                    country = locale.getCountry()
                }
                // Premium if any one of the purchase, monthly or promo subscriptions is active.
                val premium =
                    AppPreferences.isPurchaseActive(context) || AppPreferences.isMonthlySubscriptionActive(context) || AppPreferences.isPromoSubscriptionActive(context)
                // The row id is drawn from Random().nextLong(); with insertOrReplace, a row
                // sharing that id is replaced rather than duplicated.
                val member =
                    CommunityMember(Random().nextLong(), userId, entryDate, country, premium, payload as String, false)
                val appContext = context.applicationContext
                (appContext as ApplicationContext).getWellnessScoreDao().insertOrReplace(member)
            }
        }
    }
}
