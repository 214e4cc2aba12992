/*
 * Pushes each frame's integer value from a ValueAnimator into one of four progress widgets,
 * casting the stored owner to the holder or activity that kind selects. Owner and kind are fixed
 * at construction, so a mismatched pair throws ClassCastException on the first update.
 */
package app.clicks2

import android.animation.ValueAnimator
import app.finance.ui2.SavingsGoalAdapter
import org.quatevo.com.ui.views.finance.LoanAccountDetailedActivity
import org.quatevo.com.ui.views.finance.SavingsGoalDetailedActivity
import org.quatevo.com.ui.views.wellness.trivia.CompletedCategoryTriviaActivity

// Shared update listener; kind selects which target the animated value is applied to.
class AnimatorUpdateDispatcher(val owner: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Runs once per animation frame; the animator must produce Int values, or the animatedValue
     * cast throws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val progressBar = (owner as SavingsGoalAdapter.SavingsGoalViewHolder).orangeProgressBar
                val animatedValue = animation.animatedValue as Int
                progressBar.setProgress(animatedValue.toFloat())
            }

            2 -> {
                val progressBar = (owner as LoanAccountDetailedActivity).redProgressBar
                val animatedValue = animation.animatedValue as Int
                progressBar.setProgress(animatedValue.toFloat())
            }

            // Unlike the other branches, this one passes the Int to setProgress without converting
            // it to Float.
            3 -> {
                val view = (owner as SavingsGoalDetailedActivity).imageProgressView
                val progressValue = animation.animatedValue as Int
                view.setProgress(progressValue)
            }

            else -> {
                // Every kind other than 1 to 3, negatives included, ends up here.
                val progressValue = animation.animatedValue as Int
                val view = (owner as CompletedCategoryTriviaActivity).scoreProgressBar
                // This branch assigns the progress property instead of calling setProgress, with
                // the same Float conversion.
                view.progress = progressValue.toFloat()
            }
        }
    }
}
