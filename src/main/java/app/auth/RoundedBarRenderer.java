/*
 * Draws a bar chart whose bars have rounded top corners, replacing the library's per-data-set
 * drawing. drawDataSet first paints an optional full-height shadow per entry. It then lets the
 * data set's bar buffer compute pixel rectangles and draws each visible one as a path from
 * roundedRectPath: filled, and also outlined when a border width is set. cornerRadius is read on
 * every draw, so a change shows on the next redraw; its default of zero gives square corners.
 */
package app.auth;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class RoundedBarRenderer extends BarChartRenderer {
    public int cornerRadius;
    /**
     * Reused for every shadow bar in a pass; only its edges are overwritten, so it carries nothing
     * from one bar to the next.
     */
    public final RectF rect = new RectF();

    @Override
    public final void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        BarDataProvider chart = this.mChart;
        Transformer transformer = chart.getTransformer(dataSet.getAxisDependency());
        this.mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        this.mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        Paint paint = this.mShadowPaint;
        paint.setColor(dataSet.getBarShadowColor());
        // A zero border width skips the second, outlined path for each bar.
        boolean drawBorder = dataSet.getBarBorderWidth() > 0.0f;
        ViewPortHandler mViewPortHandler = this.mViewPortHandler;
        if (chart.isDrawBarShadowEnabled()) {
            paint.setColor(dataSet.getBarShadowColor());
            float barWidthHalf = chart.getBarData().getBarWidth() / 2.0f;
            int k0 = dataSet.getEntryCount();
            // This works out to the entry count itself: 7 entries give ceil(7) = 7.0, and the
            // clamp below keeps it at 7, so the shadow loop visits every entry.
            double d4 = Math.ceil((int) (double) (k0 * 1.0f));
            double d5 = k0;
            if (d4 > d5) {
                d4 = d5;
            }
            for (int i6 = 0; ((double) i6) < d4; i6++) {
                float x3 = ((BarEntry) dataSet.getEntryForIndex(i6)).getX();
                RectF rectF = this.rect;
                rectF.left = x3 - barWidthHalf;
                rectF.right = x3 + barWidthHalf;
                transformer.rectValueToPixel(rectF);
                // A bar failing isInBoundsLeft on its right edge is skipped, but one failing
                // isInBoundsRight on its left edge ends the loop, so later bars are never reached.
                if (mViewPortHandler.isInBoundsLeft(this.rect.right)) {
                    if (!mViewPortHandler.isInBoundsRight(this.rect.left)) {
                        break;
                    }
                    RectF rectF2 = this.rect;
                    // The shadow's top and bottom are set after the pixel transform, straight from
                    // the content rectangle, so each shadow fills the chart's whole height
                    // whatever the entry's value.
                    rectF2.top = mViewPortHandler.getContentRect().top;
                    rectF2.bottom = mViewPortHandler.getContentRect().bottom;
                    c.drawRoundRect(rectF2, (float) this.cornerRadius, (float) this.cornerRadius, paint);
                }
            }
        }
        BarBuffer buffer = this.mBarBuffers[index];
        // Phases of 1 feed the buffer full heights and widths, so bars are drawn at their final
        // size whatever the animator's progress.
        buffer.setPhases(1.0f, 1.0f);
        buffer.setDataSet(index);
        chart.isInverted(dataSet.getAxisDependency());
        buffer.setInverted(false);
        buffer.setBarWidth(chart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        // After feed and the transform, the array holds four pixel values per bar (left, top,
        // right, bottom), and bar n starts at index 4n.
        float[] fArr = buffer.buffer;
        transformer.pointValuesToPixel(fArr);
        boolean isSingleColor = dataSet.getColors().size() == 1;
        Paint paint2 = this.mRenderPaint;
        if (isSingleColor) {
            paint2.setColor(dataSet.getColor());
        }
        int i7 = 0;
        while (i7 < fArr.length) {
            // A bar whose right edge lies left of the view is skipped. The first bar whose left
            // edge lies past the right edge ends drawing for this data set, including every bar
            // after it.
            if (!mViewPortHandler.isInBoundsLeft(fArr[i7 + 2])) {
                i7 += 4;
                continue;
            }
            if (!mViewPortHandler.isInBoundsRight(fArr[i7])) {
                return;
            }
            if (!isSingleColor) {
                // i7 / 4 turns the array offset into the bar number, so each bar takes its own
                // colour from the data set. For example, offset 8 is bar 2.
                paint2.setColor(dataSet.getColor(i7 / 4));
            }
            dataSet.getGradientColor();
            dataSet.getGradientColors();
            int index2 = i7 + 1;
            int index3 = i7 + 2;
            int index4 = i7 + 3;

            c.drawPath(roundedRectPath(new RectF(fArr[i7], fArr[index2], fArr[index3], fArr[index4]), (float) this.cornerRadius, (float) this.cornerRadius), paint2);
            if (drawBorder) {
                c.drawPath(roundedRectPath(new RectF(fArr[i7], fArr[index2], fArr[index3], fArr[index4]), (float) this.cornerRadius, (float) this.cornerRadius), this.mBarBorderPaint);
            }
            i7 += 4;
        }
    }

    public RoundedBarRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    // Path of the rectangle with its top corners rounded and its bottom corners square
    public static Path roundedRectPath(RectF rect, float f, float f2) {

        float f3 = rect.top;
        float f4 = rect.left;
        float f5 = rect.right;
        float f6 = rect.bottom;
        Path path = new Path();
        // Negative radii become zero, and each radius is capped at half the side it rounds, so the
        // two corners on one edge never overlap.
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f2 < 0.0f) {
            f2 = 0.0f;
        }
        float f7 = f5 - f4;
        float f8 = f6 - f3;
        float f9 = 2;
        if (f > f7 / f9) {
            f = f7 / f9;
        }
        if (f2 > f8 / f9) {
            f2 = f8 / f9;
        }
        // f10 and f11 are the straight stretches left between corners. For a 20 by 100 pixel bar
        // with both radii 15, f is capped to 10, so f11 is 0 and the top is one full arc. f2 stays
        // 15, so f10 is 70.
        float f10 = f8 - (f9 * f2);
        float f11 = f7 - (f9 * f);
        // The path starts on the right edge one vertical radius below the top and curves into the
        // top-right corner. It then runs left, curves down through the top-left corner, goes
        // straight down, across the bottom and back up, so the bottom corners stay square.
        path.moveTo(f5, f3 + f2);
        path.rQuadTo(0.0f, -f2, -f, -f2);
        path.rLineTo(-f11, 0.0f);
        path.rQuadTo(-f, 0.0f, -f, f2);
        path.rLineTo(0.0f, f10);
        path.rLineTo(0.0f, f2);
        path.rLineTo(f, 0.0f);
        path.rLineTo(f11, 0.0f);
        path.rLineTo(f, 0.0f);
        path.rLineTo(0.0f, -f2);
        path.rLineTo(0.0f, -f10);
        path.close();
        return path;
    }
}
