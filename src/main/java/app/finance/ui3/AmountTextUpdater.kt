/*
 * Animator update listener that writes each animated Double into a TextView as an optional prefix,
 * the stored currency label and the amount with grouping and two decimals, in the locale chosen in
 * preferences.
 */
package app.finance.ui3

import android.animation.ValueAnimator
import android.widget.TextView

import java.util.Locale

class AmountTextUpdater(private val prefix: String, private val textView: TextView, private val owner: TransactionAdapter2) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Double values, or this cast throws.
        val value = animation.animatedValue as Double
        val noPrefix = prefix.isEmpty()
        val context = owner.activity
        val formattedValue = if (noPrefix) {
            val localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("global.locale.code.pref", null)
            // A missing locale preference falls back to the device default locale.
            val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
            // With an empty prefix, 1234.5 is written as the currency label, a space and 1,234.50
            // in an English locale.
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
            String.format(
                locale,
                "%s %s %,.2f",
                prefix,
                context.applicationContext.getSharedPreferences("org.aplus.planner.prefs", 0).getString("currency_label_pref", ""),
                value
            )
        }
        textView.text = formattedValue
    }
}
