/*
 * Checks the logged-in user's promo code with PromoHelper and stores under one boolean preference
 * whether a promo subscription is active. The user is found through the uuid saved in preferences.
 * With no user or no email, nothing is checked and the preference keeps its old value. A valid
 * response sets true only when the status is 123, an invalid response or any other status sets
 * false, and an error leaves the value unchanged.
 */
package app.sync

import android.content.Context
import app.callbacks.PromoHelper
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.subscriptions.PromoValidationStatus

internal class PromoStatusSync(private val context: Context): Runnable {
    override fun run() {
        val userDao = (context as ApplicationContext).userDao
        val prefs = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        val uuid = prefs.getString("pre_user_uuid", null)
        val user = userDao.load(uuid)
        user?.email?.let { PromoHelper.validatePromoCode(context, it, object: PromoHelper.PromoCallback {
            override fun onValid(promoValidationStatus: PromoValidationStatus) {
                // status 123 marks an active promo subscription
                if (promoValidationStatus.status == 123)
                    context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                        .putBoolean("promo_subscription_active_key", true).apply()
                else
                    context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                        .putBoolean("promo_subscription_active_key", false).apply()}
            override fun onInvalid() { context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("promo_subscription_active_key", false).apply()}
            override fun onError(message: String) {}
        }) }
    }

}
