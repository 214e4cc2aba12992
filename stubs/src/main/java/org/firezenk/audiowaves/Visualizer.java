/*
 * Stand-in for org.firezenk:audiowaves (Visualizer), which no reachable registry serves.
 * Only the members the app calls: a row of bars that move while listening. The library sizes them from the
 * microphone's pitch through TarsosDSP, which is not available here, so they move by random amounts instead.
 */
package org.firezenk.audiowaves;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Visualizer extends LinearLayout {
    private static final long FRAME_MILLIS = 100L;

    private final List<View> waveList = new ArrayList<>();
    private final Random randomNum = new Random();
    private final Handler uiThread = new Handler(Looper.getMainLooper());
    private int numWaves = 15;
    private int lineWidth = 20;
    private int lineMinHeight = 20;
    private int lineMaxHeight = 200;
    private int lineSpacing = 10;
    private int color = Color.BLACK;
    private boolean listening;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!listening) {
                return;
            }
            for (View wave : waveList) {
                int size = lineMaxHeight / (randomNum.nextInt(9) + 1);
                LayoutParams params = new LayoutParams(lineWidth, Math.max(lineMinHeight, size));
                params.setMargins(lineSpacing, 0, lineSpacing, 0);
                wave.setLayoutParams(params);
            }
            uiThread.postDelayed(this, FRAME_MILLIS);
        }
    };

    public Visualizer(Context context) {
        super(context);
        addWaves();
    }

    public Visualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        addWaves();
    }

    public Visualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addWaves();
    }

    private void addWaves() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        removeAllViews();
        waveList.clear();
        for (int i = 0; i < numWaves; i++) {
            View v = new View(getContext());
            LayoutParams params = new LayoutParams(lineWidth, lineMinHeight);
            params.setMargins(lineSpacing, 0, lineSpacing, 0);
            v.setLayoutParams(params);
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(50);
            gd.setColor(color);
            v.setBackground(gd);
            waveList.add(v);
            addView(v);
        }
    }

    /** Starts moving the bars; safe to call again while listening. */
    public void startListening() {
        if (!listening) {
            listening = true;
            uiThread.post(frame);
        }
    }

    /** Stops moving the bars; they keep their last size. */
    public void stopListening() {
        listening = false;
        uiThread.removeCallbacks(frame);
    }

    public boolean isListening() {
        return listening;
    }

    public void setNumWaves(int waves) {
        numWaves = waves;
        addWaves();
    }

    public void setLineWidth(int width) {
        lineWidth = width;
    }

    public void setLineMinHeight(int minHeight) {
        lineMinHeight = minHeight;
    }

    public void setHeight(int height) {
        lineMaxHeight = height;
    }

    public void setLineSpacing(int spacing) {
        lineSpacing = spacing;
    }

    public void setColor(int color) {
        this.color = color;
        addWaves();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopListening();
        super.onDetachedFromWindow();
    }
}
