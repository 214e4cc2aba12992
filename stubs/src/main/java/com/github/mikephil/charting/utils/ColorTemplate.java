/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart), which no reachable registry serves.
 * Only the members the app calls, under the library's own names; the chart views keep and draw the data given.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int COLOR_NONE = 0x00112233;
    public static final int COLOR_SKIP = 0x00112234;
    public static final int[] LIBERTY_COLORS = {rgb("#cff6f4"), rgb("#9ec4c5"), rgb("#76a2a8"), rgb("#a2c3c9"), rgb("#b3d5dd")};
    public static final int[] JOYFUL_COLORS = {rgb("#d9508a"), rgb("#fe9507"), rgb("#fef778"), rgb("#6ab487"), rgb("#35c2d1")};
    public static final int[] PASTEL_COLORS = {rgb("#40598a"), rgb("#8b5b5b"), rgb("#bbd8a8"), rgb("#7f6b8e"), rgb("#b3b3b3")};
    public static final int[] COLORFUL_COLORS = {rgb("#c12552"), rgb("#ff6600"), rgb("#f5c700"), rgb("#6a961f"), rgb("#b36435")};
    public static final int[] VORDIPLOM_COLORS = {rgb("#c0ff8c"), rgb("#fff78c"), rgb("#ffd08c"), rgb("#8ceaff"), rgb("#ff8c9d")};
    public static final int[] MATERIAL_COLORS = {rgb("#2ecc71"), rgb("#f1c40f"), rgb("#e74c3c"), rgb("#3498db")};

    /** The colour of a "#rrggbb" hex string. */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }
}
