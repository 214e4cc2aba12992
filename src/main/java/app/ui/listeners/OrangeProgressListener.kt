/*
 * Pushes each animated Int from a ValueAnimator into the activity's orange budget progress bar as
 * a Float.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import org.quatevo.com.ui.views.finance.BudgetExpensesActivity

internal class OrangeProgressListener(
    private val activity: BudgetExpensesActivity,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    if (mode == 0) {
      // The cast needs an Int animator, such as one from ValueAnimator.ofInt; any other value type
      // throws ClassCastException.
      val value = animation.animatedValue as Int
      activity.budgetOrangeProgressBar.setProgress(value.toFloat())
    } else {
      val value = animation.animatedValue as Int
      activity.budgetOrangeProgressBar.setProgress(value.toFloat())
    }
  }
}
