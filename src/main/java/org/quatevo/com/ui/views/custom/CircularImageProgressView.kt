/*
 * Draws a circular progress ring with an optional bitmap centred inside it, sized as a square.
 * Construction reads theme and XML attributes, builds the three paints and loads the initial
 * image. onMeasure then computes arcBounds and imageBounds, which onDraw reuses on every frame.
 * Progress is kept both as a raw value against max and as a 0..100 percent, and only the percent
 * drives the arc angle. The setters change fields and then call invalidate() to redraw, or
 * requestLayout() when the geometry changes.
 */
package org.quatevo.com.ui.views.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import org.quatevo.com.R
import paints.CircularBackgroundPaint
import paints.CircularImagePaint
import paints.CircularProgressPaint
import java.io.File

class CircularImageProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Fallback side length in pixels, converted from 120dp in init; onMeasure uses it when neither
     * dimension is EXACTLY.
     */
    private val defaultSize: Int
    private val arcBounds = RectF()
    private val imageBounds = Rect()
    private val minCircleWidth = 5
    private val maxCircleWidth = 75
    /**
     * Divisor for the inset between the ring and the image: each side of the image is pulled in by
     * diameter / 4.66.
     */
    private val scaleRatio = 4.66f

    /**
     * Changing max rescales the existing raw progress into a percent without clamping it. For
     * example, progress 50 with a new max of 200 gives (50 / 200 * 100).toInt() = 25. A max of
     * exactly 100 skips the division and copies progress unchanged.
     */
    var max = 100
        set(value) {
            field = value
            progressPercent = if (field != 100) (progress.toFloat() / field * 100).toInt() else progress
            invalidate()
        }
    private var imageResourceId: Int = -1
    private var imageTintColor: Int = -1
    private var progress: Int = 0
    /**
     * Internal so the image paint built from this view can read it; it stays null unless a tint
     * attribute or setImageTint supplies a colour.
     */
    internal var imageTintFilter: PorterDuffColorFilter? = null

    /**
     * Drives the sweep in onDraw; after setProgress or a change to max it holds progress scaled to
     * 0..100.
     */
    private var progressPercent: Int = 0

    private var progressColor: Int = Color.parseColor("#FF4081")

    fun setProgressColor(value: Int) {
        progressColor = value
        invalidate()
    }

    private var progressBackgroundColor: Int = Color.parseColor("#757575")

    fun setProgressBackgroundColor(value: Int) {
        progressBackgroundColor = value
        invalidate()
    }

    private var circleWidth: Int = 15

    fun getCircleWidth(): Int = circleWidth

    /**
     * Out-of-range widths are clamped to 5..75 rather than rejected, so 2 becomes 5 and 100
     * becomes 75. The two ring paints are then rebuilt from this view, and requestLayout() reruns
     * onMeasure, which subtracts the width from the diameter.
     */
    fun setCircleWidth(value: Int) {
        circleWidth = when {
            value < minCircleWidth -> minCircleWidth
            value > maxCircleWidth -> maxCircleWidth
            else -> value
        }
        backgroundPaint = CircularBackgroundPaint(this)
        progressPaint = CircularProgressPaint(this)
        requestLayout()
    }

    private var image: Bitmap? = null
    private var backgroundPaint: CircularBackgroundPaint? = null
    private var progressPaint: CircularProgressPaint? = null
    private var imagePaint: CircularImagePaint? = null

    /**
     * The order matters here. The theme's colorPrimary sets the default progress colour, and an
     * XML civ_progress_color then overrides it. The tint filter is created before the paints are
     * built from this view.
     */
    init {
        defaultSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 120f, resources.displayMetrics
        ).toInt()

        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        progressColor = typedValue.data

        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.CircularImageProgressView, 0, 0)
            circleWidth = a.getInteger(R.styleable.CircularImageProgressView_civ_circle_width, circleWidth)
            // Assigning through the max setter already recomputes progressPercent from progress,
            // which is still 0. The next line then overwrites that percent with the civ_progress
            // attribute.
            max = a.getInt(R.styleable.CircularImageProgressView_civ_progress_max, max)
            progressPercent = a.getInteger(R.styleable.CircularImageProgressView_civ_progress, progressPercent)
            imageResourceId = a.getResourceId(R.styleable.CircularImageProgressView_civ_image, imageResourceId)
            progressColor = a.getColor(R.styleable.CircularImageProgressView_civ_progress_color, progressColor)
            progressBackgroundColor = a.getColor(R.styleable.CircularImageProgressView_civ_progress_background_color, progressBackgroundColor)
            imageTintColor = a.getColor(R.styleable.CircularImageProgressView_civ_image_tint_color, imageTintColor)
            if (a.hasValue(R.styleable.CircularImageProgressView_civ_image_tint_color)) {
                imageTintFilter = PorterDuffColorFilter(imageTintColor, PorterDuff.Mode.SRC_ATOP)
            }
            a.recycle()
        }

        // All three paints are created here, which is why onDraw can use !! on them.
        backgroundPaint = CircularBackgroundPaint(this)
        progressPaint = CircularProgressPaint(this)
        imagePaint = CircularImagePaint(this)

        if (resources.getIdentifier(imageResourceId.toString(), "drawable", context.packageName) > 0) {
            image = BitmapLoader.loadBitmap(context, imageResourceId)
        }
        // Passes the civ_progress attribute through setProgress as a raw value. It is checked
        // against max and rescaled, so a value outside 0..max leaves progress at 0.
        setProgress(progressPercent)
    }

    fun getProgress(): Int = progress
    /**
     * Values outside 0..max are silently ignored, and nothing is redrawn. With max 200 and value
     * 50, progress becomes 50 and progressPercent becomes 25.
     */
    fun setProgress(value: Int) {
        if (value in 0..max) {
            progress = value
            progressPercent = if (max != 100) (progress.toFloat() / max * 100).toInt() else progress
            invalidate()
        }
    }

    fun setImageResource(id: Int) {
        imageResourceId = id
        image = if (resources.getIdentifier(imageResourceId.toString(), "drawable", context.packageName) > 0) {
            BitmapLoader.loadBitmap(context, imageResourceId)
        } else {
            null
        }
        invalidate()
    }

    /**
     * Replaces any previous tint. The filter is assigned first, because the image paint is then
     * rebuilt from this view.
     */
    fun setImageTint(color: Int) {
        imageTintFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        imagePaint = CircularImagePaint(this)
        invalidate()
    }

    /**
     * Colours are set on the paints at every draw, so setProgressColor and
     * setProgressBackgroundColor only need to invalidate. Both arcs start at 270 degrees, the top
     * of the circle, and sweep clockwise. A percent of 25 gives 0.25 * 360 = 90 degrees.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgroundPaint!!.color = progressBackgroundColor
        canvas.drawArc(arcBounds, 270f, 360f, false, backgroundPaint!!)
        val angle = progressPercent / 100f * 360
        progressPaint!!.color = progressColor
        canvas.drawArc(arcBounds, 270f, angle, false, progressPaint!!)
        image?.let {
            canvas.drawBitmap(it, null, imageBounds, imagePaint)
        }
    }

    /**
     * Example with an exact 300x200 spec, zero padding and circleWidth 15: finalWidth 200,
     * largestSide 300 and diameter 185. The top is 100 - 92 = 8 and the left is 150 - 92 = 58, so
     * the ring sits centred in the wider side. imageMargin is (185 / 4.66).toInt() = 39, giving
     * image bounds 97, 47, 204, 154.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(defaultSize, widthMeasureSpec)
        val height = getDefaultSize(defaultSize, heightMeasureSpec)
        val parsedWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val parsedHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        var finalWidth: Int
        val largestSide: Int
        var finalHeightMeasureSpec = heightMeasureSpec
        var finalWidthMeasureSpec = widthMeasureSpec

        // Without an exact dimension the view falls back to its default square size
        if (parsedHeightMode != MeasureSpec.EXACTLY && parsedWidthMode != MeasureSpec.EXACTLY) {
            finalWidth = defaultSize
            finalWidthMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY)
            finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY)
            largestSide = finalWidth
        } else {
            finalWidth = minOf(width, height)
            largestSide = maxOf(width, height)
        }

        // Only the larger padding on each axis is subtracted, and once, and circleWidth is
        // subtracted as well.
        val diameter = finalWidth - maxOf(
            maxOf(paddingLeft, paddingRight),
            maxOf(paddingTop, paddingBottom)
        ) - circleWidth

        // When the view is wider than tall, top uses the short side and left uses the long side,
        // so the square is centred horizontally. The left expression mirrors this for tall views.
        // When width equals height, both use largestSide, which is then the same as finalWidth.
        val top = if (height < width) {
            finalWidth / 2 - diameter / 2
        } else {
            largestSide / 2 - diameter / 2
        }.toFloat()

        val left = when {
            height > width -> finalWidth / 2 - diameter / 2
            else -> largestSide / 2 - diameter / 2
        }.toFloat()

        val right = left + diameter.toFloat()
        val bottom = top + diameter.toFloat()
        arcBounds.set(left, top, right, bottom)
        val imageMargin = (diameter / scaleRatio).toInt()
        imageBounds.set(
            left.toInt() + imageMargin,
            top.toInt() + imageMargin,
            left.toInt() + diameter - imageMargin,
            top.toInt() + diameter - imageMargin
        )
        // Passes the forced EXACTLY specs when neither side was exact, so the measured size
        // becomes defaultSize by defaultSize.
        super.onMeasure(finalWidthMeasureSpec, finalHeightMeasureSpec)
    }
    companion object BitmapLoader {
        /**
         * A BitmapDrawable hands back its own bitmap. Any other drawable is rasterised into a new
         * ARGB_8888 bitmap at its intrinsic size, and a non-positive intrinsic width or height
         * falls back to 1 pixel. The !! throws if the resource resolves to no drawable.
         */
        fun loadBitmap(context: Context, resourceId: Int): Bitmap {
            val drawable = AppCompatResources.getDrawable(context, resourceId)!!
            val bitmap: Bitmap
            if (drawable is BitmapDrawable) {
                bitmap = drawable.bitmap
            } else {
                val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
                val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
            return bitmap
        }
    }
    /**
     * If decodeFile returns null, the current image stays and no redraw is requested.
     */
    fun setImageFromFile(file: File) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        bitmap?.let {
            image = it
            invalidate()
        }
    }
}
