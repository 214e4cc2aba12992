package paints

import android.graphics.Paint
import org.quatevo.com.ui.views.custom.CircularImageProgressView

/**
 * The full ring behind the progress arc of a [CircularImageProgressView]: a stroke as wide as the
 * view's circle width. The view sets its colour before each draw.
 */
class CircularBackgroundPaint(view: CircularImageProgressView) : Paint(ANTI_ALIAS_FLAG) {
    init {
        style = Style.STROKE
        strokeWidth = view.getCircleWidth().toFloat()
    }
}

/**
 * The progress arc of a [CircularImageProgressView]: a stroke as wide as the view's circle width,
 * with round ends. The view sets its colour before each draw.
 */
class CircularProgressPaint(view: CircularImageProgressView) : Paint(ANTI_ALIAS_FLAG) {
    init {
        style = Style.STROKE
        strokeCap = Cap.ROUND
        strokeWidth = view.getCircleWidth().toFloat()
    }
}

/**
 * The image inside a [CircularImageProgressView], smoothed when scaled and tinted with the view's
 * tint filter when one is set.
 */
class CircularImagePaint(view: CircularImageProgressView) : Paint(ANTI_ALIAS_FLAG or FILTER_BITMAP_FLAG) {
    init {
        colorFilter = view.imageTintFilter
    }
}
