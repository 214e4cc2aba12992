package androidx.emoji2.text

import android.animation.ValueAnimator
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.animation.DecelerateInterpolator
import android.widget.RemoteViews
import androidx.activity.y_2
import app.clicks2.AnimatorUpdateDispatcher
import app.db.finance.SavingsTransaction
import app.finance.SavingsGoalLoader
import java.util.Calendar
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.finance.FinanceEntryDao
import org.quatevo.com.ui.views.finance.FinanceMainActivity
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity
import org.quatevo.com.widgets.finance.FinanceWidgetProvider

/**
 * Runnable that pairs three values ([l], [m], [n]) with an id ([k]); run() casts each value to the
 * type its id expects.
 */
class g_2(@JvmField val l: Any, @JvmField val m: Any?, @JvmField val n: Any?, @JvmField val k: Int) : Runnable {

    override fun run() {
        when (k) {
            // Posted to the UI thread with the goal's deposits and withdrawals: the saved amount
            // (deposits less withdrawals), what is still missing, the target and the share reached
            // are shown, the amounts and the ring animated from zero.
            7 -> {
                val activity = l as SavingsGoalDetailedActivity
                @Suppress("UNCHECKED_CAST")
                val deposits = m as List<SavingsTransaction>
                @Suppress("UNCHECKED_CAST")
                val withdrawals = n as List<SavingsTransaction>
                val saved = SavingsGoalLoader.sumAmounts(deposits) - SavingsGoalLoader.sumAmounts(withdrawals)
                val target = activity.savingsGoal?.targetAmount?.toDouble() ?: 0.0
                val percentage = y_2.b(saved, target)
                activity.percentageProgressText.text = String.format(y_2.n(activity), "%d%%", percentage.toInt())
                SavingsGoalDetailedActivity.animateAmount(activity, activity.totalDepositText, saved)
                SavingsGoalDetailedActivity.animateAmount(activity, activity.pendingAmountText, Math.max(target - saved, 0.0))
                SavingsGoalDetailedActivity.animateAmount(activity, activity.totalAmountText, target)
                val animator = ValueAnimator.ofInt(0, Math.min(percentage.toInt(), 100))
                animator.interpolator = DecelerateInterpolator()
                animator.duration = 1000
                animator.addUpdateListener(AnimatorUpdateDispatcher(activity, 3))
                animator.start()
            }
            // Runs on the application executor: every placed finance widget shows this month's
            // income, expenses and balance, and opens the finance screen when tapped.
            9 -> {
                val provider = l as FinanceWidgetProvider
                val context = m as Context
                val appWidgetIds = n as IntArray? ?: return
                val app = context.applicationContext as ApplicationContext
                val now = Calendar.getInstance()
                val entries = app.financeEntryDao.queryBuilder()
                    .where(FinanceEntryDao.Properties.Year.eq(now.get(Calendar.YEAR)),
                        FinanceEntryDao.Properties.Month.eq(now.get(Calendar.MONTH)))
                    .list()
                var income = 0.0
                var expenses = 0.0
                for (entry in entries) {
                    if (entry.entryType == 1991) income += Math.abs(entry.amount) else if (entry.entryType == 1981) expenses += Math.abs(entry.amount)
                }
                val currency = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
                    .getString("currency_label_pref", "") ?: ""
                val locale = y_2.n(context)
                val open = PendingIntent.getActivity(context, 0, Intent(context, FinanceMainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                for (appWidgetId in appWidgetIds) {
                    val views = RemoteViews(context.packageName, R.layout.widget_finance)
                    views.setTextViewText(R.id.finance_widget_income_text, String.format(locale, "%s %,.2f", currency, income))
                    views.setTextViewText(R.id.finance_widget_expense_text, String.format(locale, "%s %,.2f", currency, expenses))
                    views.setTextViewText(R.id.finance_widget_balance_text, String.format(locale, "%s %,.2f", currency, income - expenses))
                    views.setOnClickPendingIntent(R.id.finance_widget_container, open)
                    provider.appWidgetManager.updateAppWidget(appWidgetId, views)
                }
            }
            else -> throw IllegalStateException("g_2 has no task $k")
        }
    }
}
