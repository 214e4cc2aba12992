/*
 * Applies a color picked from a ColorAdapter. It sets the signature pad's pen to that color,
 * recolors the shared indicator drawable and puts it back as the indicator's background, then
 * closes the color dialog.
 */
package app.productivity.listeners;

import android.graphics.drawable.GradientDrawable;

import app.adapters.ColorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.quatevo.com.ui.views.productivity.ScribbleActivity;

public final class ScribbleColorSelectListener implements ColorAdapter.OnColorSelectedListener {
    @Override
    public final void onColorSelected(int position) {
        // position indexes into colors; a position outside the list throws
        // IndexOutOfBoundsException before anything changes.
        activity.getSignaturePad().setPenColor(colors.get(position));
        indicatorDrawable.setColor(colors.get(position));
        // The drawable is set again after being recolored, so the indicator view shows the new
        // color.
        activity.getColorIndicator().setBackground(indicatorDrawable);
        activity.getSelectColorDialog().dismiss();
    }

    private final ScribbleActivity activity;
    private final List<Integer> colors;
    private final GradientDrawable indicatorDrawable;

    /**
     * The raw ArrayList is stored as a List of Integer by reference, so changes made to it
     * elsewhere show up here.
     */
    public ScribbleColorSelectListener(ScribbleActivity activity, ArrayList colors, GradientDrawable indicatorDrawable) {
        this.activity = activity;
        this.colors = colors;
        this.indicatorDrawable = indicatorDrawable;
    }
}
