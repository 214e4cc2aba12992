/*
 * Interpolates a Double for a ValueAnimator; both flag branches compute start + fraction × (end −
 * start), so 0→100 at 0.25 gives 25.
 */
package app.finance.ui3

import android.animation.TypeEvaluator

class AmountEvaluator(private val flag: Int) : TypeEvaluator<Double> {

    override fun evaluate(fraction: Float, startValue: Double, endValue: Double): Double {
        return when (flag) {
            0 -> {
                startValue + (endValue - startValue) * fraction
            }
            else -> startValue + fraction * (endValue - startValue)
        }
    }

}
