/*
 * Formats each animation frame's value as a currency label followed by the amount with grouping
 * and two decimals, then writes it into the given TextView. The locale and the label are read from
 * the fragment's shared preferences again on every frame.
 */
package app.credit

import android.animation.ValueAnimator
import android.content.Context
import android.widget.TextView
import java.util.Locale

internal class AmountAnimationListener(
    private val textView: TextView,
    private val fragment: FinanceFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // requireContext throws IllegalStateException once the fragment is detached. The catch
        // below then skips that frame and leaves the text as it was.
        try {
            val animatedAmount = valueAnimator.animatedValue as Double

            // For example, label "$" and value 1234.5 in an English locale give "$ 1,234.50".
            val currencyFormat: String = "%s %,.2f"

            val props = fragment.requireContext().getSharedPreferences(
                "org.aplus.planner.prefs", Context.MODE_PRIVATE
            )

            val localeCode = props.getString("global.locale.code.pref", null)

            // The stored code is used only as a language code. With nothing stored, the device
            // default locale applies.
            val locale: Locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)

            val formatArgs = arrayOf<Any?>(
                fragment.requireContext().getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).getString(
                    "currency_label_pref", ""),
                animatedAmount
            )

            textView.setText(
                String.format(locale,
                    currencyFormat,
                    *formatArgs)
            )
        }
        catch (e: IllegalStateException) {

        }
    }

}
