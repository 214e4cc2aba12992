/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart), which no reachable registry serves.
 * Only the members the app calls, under the library's own names; the chart views keep and draw the data given.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Maps chart values (x, y) to pixels inside the view port. */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mXMin, mXRange = 1f, mYMin, mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mXRange = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mYRange = deltaY == 0f ? 1f : deltaY;
    }

    private float xPx(float x) {
        return mViewPortHandler.contentLeft() + (x - mXMin) / mXRange * mViewPortHandler.contentWidth();
    }

    private float yPx(float y) {
        return mViewPortHandler.contentBottom() - (y - mYMin) / mYRange * mViewPortHandler.contentHeight();
    }

    /** pts holds x, y pairs; each is turned into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xPx(pts[i]);
            pts[i + 1] = yPx(pts[i + 1]);
        }
    }

    public void rectValueToPixel(RectF r) {
        float left = xPx(r.left), right = xPx(r.right), top = yPx(r.top), bottom = yPx(r.bottom);
        r.set(left, Math.min(top, bottom), right, Math.max(top, bottom));
    }
}
