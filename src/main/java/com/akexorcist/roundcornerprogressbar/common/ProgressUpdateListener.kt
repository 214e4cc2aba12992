package com.akexorcist.roundcornerprogressbar.common

import android.animation.ValueAnimator
import app.finance.ui2.SavingsGoalAdapter
import org.quatevo.com.ui.views.custom.CircularImageProgressView

/**
 * Animator listener that moves a progress view ([l]) to the animated Int value; [k] selects the
 * view. Meant for animators built with ofInt.
 */
class ProgressUpdateListener(@JvmField val l: Any, @JvmField val k: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        when (k) {
            // Savings goal row above 75 percent: the green bar is the one shown.
            3 -> (l as SavingsGoalAdapter.SavingsGoalViewHolder).greenProgressBar.setProgress(value.toFloat())
            // Ring of the habit whose progress was just recorded.
            5 -> (l as CircularImageProgressView).setProgress(value)
            else -> throw IllegalStateException("ProgressUpdateListener has no animation $k")
        }
    }
}
