package com.akexorcist.roundcornerprogressbar.common

import android.animation.ValueAnimator
import org.quatevo.com.ui.views.finance.LendingAccountDetailedActivity

/**
 * Animator listener that moves a progress bar of the target ([l]) to the animated Int value; [k]
 * selects the bar. Meant for animators built with ofInt.
 */
class RedBarUpdateListener(@JvmField val l: Any, @JvmField val k: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = (animation.animatedValue as Int).toFloat()
        when (k) {
            // Lending account above 75 percent repaid: the red bar is the one shown.
            2 -> (l as LendingAccountDetailedActivity).redProgressBar.setProgress(value)
            else -> throw IllegalStateException("RedBarUpdateListener has no animation $k")
        }
    }
}
