/*
 * Renders each frame of a Double ValueAnimator into a TextView as the stored currency label, then
 * the amount with grouping and two decimals, in the saved locale or the device default.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.content.Context
import android.widget.TextView
import java.util.Locale
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity

internal class SavingsAmountUpdateListener(
  private val textView: TextView,
  private val activity: SavingsGoalDetailedActivity
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    // An IllegalStateException raised during lookup or formatting is swallowed, leaving the
    // previous text on screen.
    try {
      val value = animation.animatedValue as Double
      val localeCode = activity.applicationContext
          .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
          .getString("global.locale.code.pref", null)
      // With label "$", value 1234.5 and an English locale, the text reads "$ 1,234.50".
      val locale = if (localeCode == null) Locale.getDefault() else Locale(localeCode)
      // Shows the animated amount prefixed with the user's currency label.
      textView.text = String.format(
          locale,
          "%s %,.2f",
          activity.applicationContext
              .getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
              .getString("currency_label_pref", ""),
          value
      )
    } catch (ignored: IllegalStateException) {
    }
  }
}
