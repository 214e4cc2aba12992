/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart), which no reachable registry serves.
 * Only the members the app calls, under the library's own names; the chart views keep and draw the data given.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

/** Draws the slices of its data set as a ring around a hole, with optional centre text. */
public class PieChart extends Chart<PieData> {
    private final RectF mCircleBox = new RectF();
    // Set up in init(), which the base constructor calls before this class's field initializers run.
    private Paint mSlicePaint;
    private Paint mHolePaint;
    private Paint mCenterTextPaint;
    private Paint mEntryLabelPaint;
    private boolean mDrawEntryLabels;
    private boolean mDrawRoundedSlices;
    private boolean mDrawHole;
    private float mHoleRadiusPercent;
    private CharSequence mCenterText;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawEntryLabels = true;
        mDrawHole = true;
        mHoleRadiusPercent = 50f;
        mCenterText = "";
        mHolePaint.setColor(Color.WHITE);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mEntryLabelPaint.setColor(Color.WHITE);
        mEntryLabelPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        calculateOffsets();
        invalidate();
    }

    @Override
    protected void calculateOffsets() {
        float pad = Utils.convertDpToPixel(10f);
        mViewPortHandler.restrainViewPort(pad + getExtraLeftOffset(), pad + getExtraTopOffset(), pad + getExtraRightOffset(), pad + getExtraBottomOffset());
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        mCircleBox.set(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius, content.centerY() + radius);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateOffsets();
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        if (set != null && sum > 0f) {
            float phase = mAnimator.getPhaseY();
            float angle = 270f;
            mSlicePaint.setStrokeCap(mDrawRoundedSlices ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float sweep = Math.abs(e.getY()) / sum * 360f * phase;
                mSlicePaint.setColor(set.getColor(i));
                canvas.drawArc(mCircleBox, angle, Math.max(0f, sweep - set.getSliceSpace()), true, mSlicePaint);
                if (mDrawEntryLabels && !TextUtils.isEmpty(e.getLabel())) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float r = mCircleBox.width() * 0.375f;
                    canvas.drawText(e.getLabel(), mCircleBox.centerX() + (float) (r * Math.cos(mid)),
                            mCircleBox.centerY() + (float) (r * Math.sin(mid)), mEntryLabelPaint);
                }
                angle += sweep;
            }
        }
        if (mDrawHole) {
            canvas.drawCircle(mCircleBox.centerX(), mCircleBox.centerY(), mCircleBox.width() / 2f * mHoleRadiusPercent / 100f, mHolePaint);
        }
        if (!TextUtils.isEmpty(mCenterText)) {
            canvas.drawText(mCenterText.toString(), mCircleBox.centerX(), mCircleBox.centerY() + mCenterTextPaint.getTextSize() / 3f, mCenterTextPaint);
        }
    }

    public void setHoleColor(int color) { mHolePaint.setColor(color); }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public boolean isDrawHoleEnabled() { return mDrawHole; }
    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }
    public void setDrawRoundedSlices(boolean enabled) { mDrawRoundedSlices = enabled; }
    public boolean isDrawRoundedSlicesEnabled() { return mDrawRoundedSlices; }
    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }
    public CharSequence getCenterText() { return mCenterText; }
    public void setCenterTextColor(int color) { mCenterTextPaint.setColor(color); }
    public void setCenterTextSize(float sizeDp) { mCenterTextPaint.setTextSize(Utils.convertDpToPixel(sizeDp)); }
    public void setEntryLabelColor(int color) { mEntryLabelPaint.setColor(color); }
}
