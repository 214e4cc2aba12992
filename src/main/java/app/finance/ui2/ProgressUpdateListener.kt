/*
 * Routes each frame of an integer ValueAnimator to one of four progress views, chosen by the kind
 * code given at construction. Code 0 drives the savings-goal row's red bar, 1 a habit row's
 * progress view, 2 the loan activity's orange bar, and any other code the savings-goal activity's
 * circular image view. The target must match the type that kind expects, and the animator must
 * produce Int values, or the casts throw on the first frame.
 */
package app.finance.ui2

import android.animation.ValueAnimator
import habits.HabitListAdapter
import org.quatevo.com.ui.views.custom.CircularImageProgressView
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity

class ProgressUpdateListener(private val target: Any, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val holder = target as SavingsGoalAdapter.SavingsGoalViewHolder
                // The round-corner bar takes a Float, so the Int frame is widened; for example, 42
                // becomes 42.0.
                holder.redProgressBar.setProgress((animator.animatedValue as Int).toFloat())
            }
            1 -> {
                val holder = target as HabitListAdapter.HabitViewHolder
                holder.progressView.setProgress(animator.animatedValue as Int)
            }
            2 -> {
                val activity = target as LoanAccountDetailedActivity
                activity.orangeProgressBar.setProgress((animator.animatedValue as Int).toFloat())
            }
            else -> {
                val activity = target as SavingsGoalDetailedActivity
                val view: CircularImageProgressView = activity.imageProgressView
                view.setProgress(animator.animatedValue as Int)
            }
        }
    }
}
