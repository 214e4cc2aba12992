/*
 * View click listener whose kind picks one of two actions and whose three untyped constructor
 * arguments are cast differently for each kind. Kind 0 highlights the tapped subscription option
 * and maps it to its product details. It then launches the billing flow for that product's first
 * offer, connecting the billing client first if needed. Any other kind sets a task back to
 * PENDING, saves it and records it as created in the sync ledger. It then starts the given intent
 * and finishes the dashboard.
 */
package app.ui.listeners2

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.billing.BillingLaunchTask
import androidx.core.content.ContextCompat
import services.ServiceLocator
import app.db.task.Task
import app.sync.callbacks.TaskSyncAdapter
import app.sync.ledger.SyncLedgerWriter
import app.auth.ThemeHelper.NightModeChecker
import java.lang.ref.WeakReference
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.api.data.sync.productivity.TaskResource
import org.quatevo.com.ui.views.onboarding.SubscriptionPlanActivity
import org.quatevo.com.ui.views.productivity.MainProductivityDashboardActivity

/**
 * For kind 0, primary is the SubscriptionPlanActivity, secondary is the tapped view and tertiary
 * is the list of option views. Otherwise primary is the Task, secondary is the dashboard activity
 * and tertiary is the Intent to start.
 */
class DispatchClickListener(val primary: Any, val secondary: KeyEvent.Callback, val tertiary: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = primary as SubscriptionPlanActivity
                val currentView = secondary as View
                val subscriptionViews = tertiary as List<View>
                // Outside night mode this chooses background_primary, the same drawable the
                // unselected views get, so selected and unselected options then look alike.
                val drawableResId = if (NightModeChecker.isNightMode(activity.applicationContext)) R.drawable.background_selection_dark else R.drawable.background_primary
                for (subscriptionView in subscriptionViews) {
                    subscriptionView.background = if (subscriptionView == currentView) ContextCompat.getDrawable(activity.applicationContext, drawableResId) else ContextCompat.getDrawable(activity.applicationContext, R.drawable.background_primary)
                }
                // A view that matches none of the five option views yields null, and nothing is
                // launched.
                val selectedDetails = when (currentView) {
                    activity.monthlySubscriptionView -> activity.monthlyProductDetails
                    activity.weeklySubscriptionView -> activity.weeklyProductDetails
                    activity.quarterlySubscriptionView -> activity.quarterlyProductDetails
                    activity.annualSubscriptionView -> activity.annualProductDetails
                    activity.biannualSubscriptionView -> activity.biannualProductDetails
                    else -> null
                }
                if (selectedDetails != null) {
                    val billingOffers = selectedDetails.subscriptionOfferDetails
                    // Only the first offer is used. This throws if there is no offer or its token is null.
                    val offerToken = billingOffers?.get(0)?.offerToken!!

                    val billingClient = activity.subscriptionBillingManager
                    // With no billing manager, only the highlight changes and no purchase flow
                    // starts.
                    if (billingClient != null) {
                        // The activity is held weakly, so a pending task does not keep a closed
                        // screen alive.
                        val launchFlowTask = BillingLaunchTask(selectedDetails, offerToken, WeakReference(activity), billingClient)
                        // When the client is connected the task runs at once; otherwise it is
                        // passed to startConnection as the connection listener.
                        if (billingClient.isConnected) {
                            launchFlowTask.run()
                        } else {
                            billingClient.startConnection(launchFlowTask)
                        }
                    }
                }
            }
            else -> {
                val taskToRestore = primary as Task
                val activity = secondary as MainProductivityDashboardActivity
                val intent = tertiary as Intent
                // The task is saved with status "PENDING".
                taskToRestore.completionStatus = "PENDING"
                (activity.getApplicationContext() as ApplicationContext).getTaskDao().insertOrReplace(taskToRestore)
                val handler: SyncLedgerWriter<Task, TaskResource> = TaskSyncAdapter(ServiceLocator.taskApi(activity.applicationContext))
                // getUuid must not be null, or this throws NullPointerException. The create is
                // recorded after insertOrReplace has stored the task.
                handler.recordCreateForObject(activity.getApplicationContext(), taskToRestore.getUuid()!!)
                // The caller supplies the intent, and finish removes this dashboard so the started
                // screen takes its place.
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
