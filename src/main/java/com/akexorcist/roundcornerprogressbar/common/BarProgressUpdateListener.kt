package com.akexorcist.roundcornerprogressbar.common

import android.animation.ValueAnimator
import app.ui.categories.CategoryListAdapter2
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity

/**
 * Animator listener that moves a progress bar of the target ([l]) to the animated Int value; [k]
 * selects the bar. Meant for animators built with ofInt.
 */
class BarProgressUpdateListener(@JvmField val l: Any, @JvmField val k: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = (animation.animatedValue as Int).toFloat()
        when (k) {
            // Trivia category row: its progress bar.
            3 -> (l as CategoryListAdapter2.CategoryViewHolder).progressBar.setProgress(value)
            // Lending account up to 25 percent repaid: the green bar is the one shown.
            4 -> (l as LendingAccountDetailedActivity).greenProgressBar.setProgress(value)
            else -> throw IllegalStateException("BarProgressUpdateListener has no animation $k")
        }
    }
}
