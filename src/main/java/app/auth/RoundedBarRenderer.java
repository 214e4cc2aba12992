package app.auth;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each bar as a path with its top corners rounded by cornerRadius pixels; the default 0
 * gives square bars.
 */
public final class RoundedBarRenderer extends BarChartRenderer {
    public int cornerRadius;
    public final RectF rect = new RectF();

    @Override
    public final void j(Canvas c, q2.a_2 dataSet, int index) {
        p2.a_2 trans = this.f;
        t2.f_2 src = trans.d(dataSet.j0());
        this.j.setColor(dataSet.n());
        this.j.setStrokeWidth(t2.g_2.c(dataSet.s()));
        Paint paint = this.i;
        paint.setColor(dataSet.L());
        boolean drawBorder = dataSet.s() > 0.0f;
        ViewPortHandler mViewPortHandler = a;
        // Optional first pass: a rounded rectangle spanning the full viewport height behind each
        // bar.
        if (trans.a()) {
            paint.setColor(dataSet.L());
            float b3 = trans.getBarData().j / 2.0f;
            int k0 = dataSet.k0();
            // With the factor fixed at 1.0 this is just k0, e.g. 12 entries give 12 iterations.
            double d4 = Math.ceil((int) (double) (k0 * 1.0f));
            double d5 = k0;
            if (d4 > d5) {
                d4 = d5;
            }
            for (int i6 = 0; ((double) i6) < d4; i6++) {
                float x3 = ((BarEntry) dataSet.D(i6)).m;
                RectF rectF = this.rect;
                rectF.left = x3 - b3;
                rectF.right = x3 + b3;
                src.h(rectF);
                // A bar failing e on its right edge is skipped, but one failing f on its left edge
                // ends the loop, so later bars are never reached.
                if (mViewPortHandler.e(this.rect.right)) {
                    if (!mViewPortHandler.f(this.rect.left)) {
                        break;
                    }
                    RectF rectF2 = this.rect;
                    rectF2.top = mViewPortHandler.b.top;
                    rectF2.bottom = mViewPortHandler.b.bottom;
                    c.drawRoundRect(rectF2, (float) this.cornerRadius, (float) this.cornerRadius, paint);
                }
            }
        }
        j2.a_2 a_23 = this.h[index];
        a_23.c = 1.0f;
        a_23.d = 1.0f;
        trans.e(dataSet.j0());
        a_23.f = false;
        a_23.g = trans.getBarData().j;
        a_23.b(dataSet);
        // Four values per bar (left, top, right, bottom), so i7 = 8 is the bar at index 2, drawn
        // from fArr[8..11].
        float[] fArr = a_23.b;
        src.e(fArr);
        boolean isSingleColor = dataSet.S().size() == 1;
        Paint paint2 = this.c;
        if (isSingleColor) {
            paint2.setColor(dataSet.m0());
        }
        int i7 = 0;
        while (i7 < fArr.length) {
            if (!mViewPortHandler.e(fArr[i7 + 2])) {
                i7 += 4;
                continue;
            }
            if (!mViewPortHandler.f(fArr[i7])) {
                return;
            }
            if (!isSingleColor) {
                paint2.setColor(dataSet.H(i7 / 4));
            }
            dataSet.x();
            dataSet.Z();
            int index2 = i7 + 1;
            int index3 = i7 + 2;
            int index4 = i7 + 3;

            c.drawPath(roundedRectPath(new RectF(fArr[i7], fArr[index2], fArr[index3], fArr[index4]), (float) this.cornerRadius, (float) this.cornerRadius), paint2);
            // The border reuses the fill path and is stroked over it only when the stroke width is
            // above 0.
            if (drawBorder) {
                c.drawPath(roundedRectPath(new RectF(fArr[i7], fArr[index2], fArr[index3], fArr[index4]), (float) this.cornerRadius, (float) this.cornerRadius), this.j);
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
        // Negative radii become 0, and each radius is capped at half its side: a bar 20 wide and
        // 100 tall with both radii 16 uses 10 across and 16 down.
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
        float f10 = f8 - (f9 * f2);
        float f11 = f7 - (f9 * f);
        // Starts on the right edge one vertical radius below the top and runs top-right curve, top
        // edge, top-left curve, then straight lines down, along the bottom and back up.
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
