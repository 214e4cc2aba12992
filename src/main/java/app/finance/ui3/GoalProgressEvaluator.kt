/*
 * Interpolates a Double for a ValueAnimator; flag 0, 1 and any other value all compute start +
 * fraction × (end − start), e.g. 10→20 at 0.5 gives 15.
 */
package app.finance.ui3

import android.animation.TypeEvaluator

class GoalProgressEvaluator(
    private val flag: Int,
) : TypeEvaluator<Double> {

    override fun evaluate(fraction: Float, startValue: Double, endValue: Double): Double {
        return when (flag) {
            0 -> {
                startValue + (endValue - startValue) * fraction
            }
            1 -> {
                startValue + fraction * (endValue - startValue)
            }
            else -> startValue + fraction * (endValue - startValue)
        }
    }

}
