/*
 * Stand-in for antonkozyriatskyi:CircularProgressIndicator, which no reachable registry serves.
 * Only the members the app calls: a ring filled in proportion to progress / max, with the progress as text.
 */
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private double progressValue;
    private double maxProgressValue = 100;

    public CircularProgressIndicator(Context context) {
        super(context);
        init();
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setColor(Color.parseColor("#3f51b5"));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(8 * density);
        backgroundPaint.setColor(Color.parseColor("#e0e0e0"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
        textPaint.setColor(Color.BLACK);
    }

    /** Sets both values; a max of 0 or less draws an empty ring. */
    public void setProgress(double current, double max) {
        progressValue = current;
        maxProgressValue = max;
        invalidate();
    }

    public void setCurrentProgress(double current) {
        setProgress(current, maxProgressValue);
    }

    public void setMaxProgress(double max) {
        setProgress(progressValue, max);
    }

    public double getProgress() { return progressValue; }
    public double getMaxProgress() { return maxProgressValue; }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public int getTextColor() { return textPaint.getColor(); }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        box.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        canvas.drawArc(box, 0, 360, false, backgroundPaint);
        double fraction = maxProgressValue > 0 ? Math.max(0, Math.min(1, progressValue / maxProgressValue)) : 0;
        canvas.drawArc(box, 270, (float) (360 * fraction), false, progressPaint);
        String text = String.valueOf((long) progressValue);
        canvas.drawText(text, box.centerX(), box.centerY() + textPaint.getTextSize() / 3f, textPaint);
    }
}
