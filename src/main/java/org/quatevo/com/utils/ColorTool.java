package org.quatevo.com.utils;

import android.graphics.Color;

import java.util.Random;

/**
 * Colours for list bullets, cards and chart bars of the legacy screens.
 */
public final class ColorTool {
    private static final Random RANDOM = new Random();

    private ColorTool() {
    }

    /**
     * An opaque colour dark enough to carry white text: each channel stays below 128.
     */
    public static int getRandomDarkColor() {
        return Color.rgb(RANDOM.nextInt(128), RANDOM.nextInt(128), RANDOM.nextInt(128));
    }
}
