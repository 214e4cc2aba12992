/*
 * Animator update listener that formats each animated Double as prefix, currency label and amount
 * in a TextView. It reads preferences through the owning adapter's context, which kind selects;
 * TransactionAdapter passes kind 0.
 */
package app.finance.ui3

import android.animation.ValueAnimator
import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

class SummaryAmountUpdater(private val prefix: String, private val textView: TextView, private val owner: RecyclerView.Adapter<*>, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator's values must be Doubles, as TransactionAdapter sets with
        // setObjectValues(0.0, amount).
        val value = animation.animatedValue as Double
        val noPrefix = prefix.isEmpty()
        // Kind 0 requires a TransactionAdapter owner. Any other kind requires a
        // SavingsTransactionAdapter, or the cast throws.
        val context: Context = when (kind) {
            0 -> (owner as TransactionAdapter).ctx
            else -> (owner as SavingsTransactionAdapter).context
        }
        val formattedValue = if (noPrefix) {
            val localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("global.locale.code.pref", null)
            // Without a stored locale code the device default locale is used, and grouping
            // separators and the decimal mark follow it.
            val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
            String.format(
                locale,
                "%s %,.2f",
                context.applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("currency_label_pref", ""),
                value
            )
        } else {
            val localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("global.locale.code.pref", null)
            val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
            // With prefix "-" and value 50.0 the text reads "-", the currency label, then 50.00,
            // separated by spaces.
            String.format(
                locale,
                "%s %s %,.2f",
                prefix,
                context.applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("currency_label_pref", ""),
                value
            )
        }
        // Runs on every animation frame, so the text steps up until it reaches the final amount.
        textView.text = formattedValue
    }
}
