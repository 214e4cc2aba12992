/*
 * Keeps the monthly-subscription flag in preferences in line with what SubscriptionPurchaseHelper
 * reports, and forwards the result as a free-trial record. The init block creates the helper with
 * this object as listener. It stands last in the class body, yet it still runs during
 * construction. onPendingPurchases writes false for an empty purchase list and true otherwise,
 * then sends a FreeTrialResource with the same flag through PromoHelper.activateFreeTrial.
 */
package app.sync

import android.content.Context
import androidx.emoji2.text.n_2
import app.billing.SubscriptionPurchaseHelper
import app.callbacks.PromoHelper
import app.prefs.AppPreferences
import com.android.billingclient.api.Purchase
import java.lang.ref.WeakReference
import kotlin.random.Random
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.subscriptions.FreeTrialResource

internal class MonthlySubscriptionSync(private val contextRef:WeakReference<Context>):
    SubscriptionPurchaseHelper.SubscriptionListener, Runnable {
    private var billingConnection: SubscriptionPurchaseHelper? = null
    override fun onPendingPurchases(purchasedItems: List<Purchase>) {
        val context: Context
        val freeTrialResource: FreeTrialResource
        // An empty list marks the subscription inactive; any purchase at all marks it active.
        if (purchasedItems.isEmpty()){
            val currentContext = contextRef.get() ?: return
            AppPreferences.putBoolean2(currentContext, "monthly_subscription_activated", false)
            val userDao = (currentContext.applicationContext as ApplicationContext).userDao
            val loggedInUser = userDao.load(AppPreferences.getPreUserUuid(currentContext.applicationContext))
            val id = Random.nextLong()
            freeTrialResource = FreeTrialResource(id, loggedInUser.email, "ANDROID",  AppPreferences.getRegistrationDate(currentContext.applicationContext)?:"", false)
            // Returning here skips the report even though the flag has already been written.
            context = contextRef.get() ?: return
        } else{
            context = contextRef.get() ?: return
            AppPreferences.putBoolean2(context, "monthly_subscription_activated", true)
            val userDao = (context.applicationContext as ApplicationContext).userDao
            val loggedInUser = userDao.load(AppPreferences.getPreUserUuid(context.applicationContext))
            val id = Random.nextLong()
            freeTrialResource = FreeTrialResource(id, loggedInUser.email, "ANDROID", AppPreferences.getRegistrationDate(context.applicationContext)?:"", true)
        }
        PromoHelper.activateFreeTrial(context.applicationContext, freeTrialResource)
    }

    /**
     * Nothing happens unless a helper exists and reports itself connected; then the Runnable from
     * n_2 runs immediately on the calling thread.
     */
    override fun onBillingFailure(responseCode: Int) {
        val connection = billingConnection
        connection?.let { helper ->
            val connected = helper.connected
            if (connected) {
                connection.let { connectedHelper ->
                    val r: Runnable = n_2(connectedHelper, 2)
                    if (connected)
                        r.run()
                    else
                        connectedHelper.startConnection(r)
                }

            }
        }
    }
    /**
     * Updates arriving here change nothing; only onPendingPurchases touches the stored flag.
     */
    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>) {

    }
    /**
     * Builds a helper only when the field is null.
     */
    override fun run() {
        if (billingConnection == null) billingConnection = SubscriptionPurchaseHelper(contextRef, this)
    }

    /**
     * The field's null initializer runs before this block, so this assignment is the value the
     * object starts with.
     */
    init {
        billingConnection = SubscriptionPurchaseHelper(contextRef, this)
    }
}
