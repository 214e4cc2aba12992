/*
 * Mirrors the device's in-app purchase state into a local preference and reports it as a
 * free-trial record. A PurchaseHelper is created at construction with this object as its listener,
 * and run() creates another one only when the field is null. When pending purchases arrive, an
 * empty list stores false and a non-empty list stores true. In both cases a FreeTrialResource for
 * the logged-in user carries the same flag to PromoHelper.activateFreeTrial. The context is held
 * weakly, so each callback stops early once the context has been collected.
 */
package app.sync

import android.content.Context
import androidx.activity.j_2
import app.billing.PurchaseHelper
import app.callbacks.PromoHelper
import app.prefs.AppPreferences
import com.android.billingclient.api.Purchase
import java.lang.ref.WeakReference
import kotlin.random.Random
import org.quatevo.com.ApplicationContext
import org.quatevo.com.api.data.subscriptions.FreeTrialResource

class InAppPurchaseSync internal constructor(private val contextRef:WeakReference<Context>):
    PurchaseHelper.PurchaseListener,
    Runnable {
    /**
     * Nullable so that run() can test for it; the init block always fills it.
     */
    private var billingConnection:PurchaseHelper? = null

    init {
        billingConnection = PurchaseHelper(contextRef, this)
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>) {

    }

    /**
     * Acts only when the helper reports itself connected, and then the Runnable from j_2 runs at
     * once on the calling thread.
     */
    override fun onBillingFailure(responseCode: Int) {
        billingConnection?.let { helper ->
            val connected = helper.connected
            if (connected) {
                helper.let { connectedHelper ->
                    val r:Runnable = j_2(connectedHelper, 7)
                    if (connected)
                        r.run()
                    else
                        connectedHelper.startConnection(r)
                }

            }
        }
    }

    override fun run() {
        if (billingConnection == null) billingConnection = PurchaseHelper(contextRef, this)
    }
    override fun onPendingPurchases(purchasedItems: List<Purchase>) {
        val context: Context
        val freeTrialResource: FreeTrialResource
        // The stored flag and the last FreeTrialResource argument both follow this test: an empty
        // list gives false, and any purchase, whatever its state, gives true.
        if (purchasedItems.isEmpty()){
            val currentContext = contextRef.get() ?: return
            AppPreferences.putBoolean2(currentContext, "in.purchase.active.pref", false)
            val userDao = (currentContext.applicationContext as ApplicationContext).userDao
            val loggedInUser = userDao.load(AppPreferences.getPreUserUuid(currentContext.applicationContext))
            // A random Long serves as the record id.
            val id = Random.nextLong()
            // A missing registration date is sent as an empty string.
            freeTrialResource = FreeTrialResource(id, loggedInUser.email, "ANDROID",  AppPreferences.getRegistrationDate(currentContext.applicationContext)?:"", false)
            context = contextRef.get() ?: return
        } else{
            context = contextRef.get() ?: return
            AppPreferences.putBoolean2(context, "in.purchase.active.pref", true)
            val userDao = (context.applicationContext as ApplicationContext).userDao
            val loggedInUser = userDao.load(AppPreferences.getPreUserUuid(context.applicationContext))
            val id = Random.nextLong()
            freeTrialResource = FreeTrialResource(id, loggedInUser.email, "ANDROID", AppPreferences.getRegistrationDate(context.applicationContext)?:"", true)
        }
        // Only the application context is passed on, not the weakly held one.
        PromoHelper.activateFreeTrial(context.applicationContext, freeTrialResource)
    }

}
